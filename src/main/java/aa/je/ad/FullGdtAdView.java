/*
 * Native ad view for the full-screen ad page; FullNativeAdActivity uses it for NativeUnifiedADData
 * ads. Its overrides supply the layout and fill the title, icon, image and button text held by
 * BaseNativeAdView.
 */
package aa.je.ad;

import lib.image.core.ImageLoader;

import aa.je.yt.R;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrador.adlib.view.BaseNativeAdView;

/**
 * 全屏 --广点通广告
 */
public class FullGdtAdView extends BaseNativeAdView {
    @Override
    public int setLayoutId() {
        return R.layout.ad_full_gdt;
    }
    public FullGdtAdView(AppCompatActivity activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }

    @Override
    public void setInteractionType(int interactionType) {
        // Types 0, 1 and 2 label the button browse, download and launch. Any other value leaves
        // the layout's own text.
        switch (interactionType) {
            case 0:
                adButton.setText("浏览");
                break;
            case 1:
                adButton.setText("下载");
                break;
            case 2:
                adButton.setText("启动");
                break;
        }
    }

    @Override
    public void setAdType(int adType) {}

    @Override
    public void resetAdViews() {

    }

    @Override
    public void setAdTitle(String title) {
        adTitle.setText(title);
    }

    @Override
    public void loadAdIcon(String image) {
        // The icon and the image both load through ImageLoader, bound to the host activity.
        ImageLoader.with(activity).load(image).into(adIcon);
    }

    @Override
    public void loadAdImage(String image) {
        ImageLoader.with(activity).load(image).into(adImage);
    }
}
