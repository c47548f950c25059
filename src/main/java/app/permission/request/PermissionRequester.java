/*
 * Builder for a runtime permission request. with takes the host activity from a fragment, and
 * permission collects names in order without duplicates. request answers at once when all are
 * already held; otherwise it adds a headless RequestFragment that asks the system. The fragment
 * sorts the result into granted and denied names, removes itself and reports to the callback.
 * startPermissionActivity opens the app's system settings page.
 */
package app.permission.request;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions through the framework's own request: a headless fragment asks and
 * hands the answer to the callback.
 */
public final class PermissionRequester {
    /**
     * Host activity, whose fragment manager holds the headless fragment.
     */
    private final FragmentActivity activity;
    /**
     * Keeps the order names were added and ignores repeats.
     */
    private final Set<String> permissions = new LinkedHashSet<>();

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Fragment fragment) {
        // requireActivity throws when the fragment is not attached, so this must be called while
        // it is.
        return new PermissionRequester(fragment.requireActivity());
    }

    public PermissionRequester permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            // This check only decides whether to ask at all; the fragment then asks for the whole
            // set, including names already granted.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            // All held: onGranted with all true runs synchronously, and onDenied is not called. An
            // empty set also ends here.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Handed over through fields, not arguments, so a recreated fragment has them null.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        // The add is committed asynchronously and allows state loss, so the system request starts
        // later, in the fragment's onCreate.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /** Opens this app's page in the system settings, where a permanently denied permission is granted. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated without a request to answer
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is the only one this fragment uses, so the result handler does not
            // check it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            // names and results are parallel arrays from the framework.
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // After a denial, no rationale to show means the system will not ask again;
                    // one such name makes never true.
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), names[i]);
                }
            }
            // Removed before calling back, so the fragment is gone whatever the callback does.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Example: asking for [read, write] with only read granted calls onGranted([read],
            // false) and then onDenied([write], never).
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
