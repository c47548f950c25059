/*
 * Express ad view that differs from BaseTtExpressAdView only in supplying the locker layout
 * through getLayoutId.
 */
package aa.je.ad;

import aa.je.yt.R;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrador.adlib.view.BaseTtExpressAdView;

public class LockerTtExpressAdView extends BaseTtExpressAdView {
    @Override
    public int getLayoutId() {
        return R.layout.ad_locker_tt_express;
    }
    public LockerTtExpressAdView(AppCompatActivity activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }
}
