/*
 * Settings screen built from the ui_settings preference XML. A tap on one of three keys opens the
 * about page, or opens WebViewActivity with key_is_privacy set to true for the privacy page or
 * false for the user agreement.
 */
package aa.je.yt.fragment;

import aa.je.yt.R;
import aa.je.yt.WebViewActivity;
import aa.je.yt.ui.AboutActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public class SettingFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.ui_settings, rootKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // A preference without a key is not handled here.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        switch (key) {
            case "setting_about":
                Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case "setting_privacy":
                Intent privacyIntent = new Intent(getContext(), WebViewActivity.class);
                privacyIntent.putExtra("key_is_privacy", true);
                startActivity(privacyIntent);
                break;
            case "setting_useragreement":
                Intent agreementIntent = new Intent(getContext(), WebViewActivity.class);
                agreementIntent.putExtra("key_is_privacy", false);
                startActivity(agreementIntent);
                break;
        }
        // Returns false in every case, even after starting an activity, so the click is always
        // reported as not consumed.
        return false;
    }
}
