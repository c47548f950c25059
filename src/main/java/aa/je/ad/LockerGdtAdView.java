/*
 * Native ad view for the locker layout, built on BaseNativeAdView. Its overrides fill the title,
 * icon, image and button text held by the base view. It catches and prints any Throwable raised
 * while loading either image, so a failed load does not reach the caller.
 */
package aa.je.ad;

import lib.image.core.ImageLoader;

import aa.je.yt.R;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrador.adlib.view.BaseNativeAdView;

public class LockerGdtAdView extends BaseNativeAdView {
    @Override
    public int setLayoutId() {
        return R.layout.ad_locker_gdt;
    }

    public LockerGdtAdView(AppCompatActivity activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }

    @Override
    public void setInteractionType(int interactionType) {
        // Values 0, 1 and 2 set the button to browse, download or launch; other values keep the
        // layout's text.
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
    public void setAdType(int adType) {

    }

    @Override
    public void resetAdViews() {

    }

    @Override
    public void setAdTitle(String title) {
        adTitle.setText(title);
    }

    @Override
    public void loadAdIcon(String image) {
        // Any Throwable from the loader is printed and dropped. The view then stays without its
        // icon instead of failing in the caller.
        try {
            ImageLoader.with(activity).load(image).into(adIcon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAdImage(String image) {
        try {
            ImageLoader.with(activity).load(image).into(adImage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
