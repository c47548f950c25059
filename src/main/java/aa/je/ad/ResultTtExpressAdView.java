/*
 * Express ad view that differs from BaseTtExpressAdView only in its result-page layout.
 * FullNativeAdActivity also uses it for its express ads.
 */
package aa.je.ad;

import aa.je.yt.R;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrador.adlib.view.BaseTtExpressAdView;

public class ResultTtExpressAdView extends BaseTtExpressAdView {

    public ResultTtExpressAdView(AppCompatActivity activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_result_tt_express;
    }

}
