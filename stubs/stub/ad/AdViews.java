/*
 * Builds every ad view in code from an AdInventory entry, with a rounded shape in the ad's colour
 * where a picture would be, plus its title and description. Nothing is fetched over the network,
 * unlike real ad SDKs, which download their creatives. The same card backs the full-screen dialog
 * and the splash, whose skip label counts down once a second from the moment the view is attached
 * to a window.
 */
package stub.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared by the stand-ins for the GDT, TT and Baidu ad SDKs: the simple views they render an ad
 * of {@link AdInventory} into (a coloured shape as its picture, its title and description), the
 * full-screen dialog and the splash with its countdown.
 */
public final class AdViews {
    private AdViews() {
    }

    static int dp(Context c, float dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    /** The ad's placeholder picture: a rounded rectangle in the ad's colour, drawn in code. */
    public static ImageView picture(Context c, AdInventory.Ad ad, int heightDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ad.color);
        shape.setCornerRadius(dp(c, 8));
        ImageView image = new ImageView(c);
        image.setImageDrawable(shape);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, heightDp)));
        return image;
    }

    /** Picture, title and description, one under the other. */
    public static LinearLayout card(Context c, AdInventory.Ad ad, int pictureHeightDp) {
        LinearLayout card = new LinearLayout(c);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(dp(c, 8), dp(c, 8), dp(c, 8), dp(c, 8));
        card.addView(picture(c, ad, pictureHeightDp));
        TextView title = new TextView(c);
        title.setText(ad.title);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        TextView desc = new TextView(c);
        desc.setText(ad.description);
        desc.setTextColor(Color.DKGRAY);
        card.addView(title);
        card.addView(desc);
        return card;
    }

    /** A small label in a corner of a frame, for the close and skip buttons. */
    public static TextView corner(FrameLayout frame, String text) {
        Context c = frame.getContext();
        TextView label = new TextView(c);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x88000000);
        label.setPadding(dp(c, 10), dp(c, 4), dp(c, 10), dp(c, 4));
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return label;
    }

    /** Runs r once, posted to the main thread, when v is first shown in a window. */
    public static void whenShown(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            v.post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                view.post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Shows the ad as a full-screen dialog over the activity: onShow when it is up, onClick when
     * the card is tapped, onClose when the user closes it (its close label or back).
     */
    public static Dialog fullScreen(Activity activity, AdInventory.Ad ad, Runnable onShow, Runnable onClick,
                                    Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        LinearLayout card = card(activity, ad, 240);
        card.setOnClickListener(v -> onClick.run());
        frame.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        corner(frame, "关闭 ×").setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(frame);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /** What a splash reports: the countdown's ticks, a tap, and its end (skipped or run out). */
    public interface SplashEvents {
        void shown();

        void tick(long millisLeft);

        void click();

        void end(boolean skipped);
    }

    /**
     * A splash of the ad with a "skip" label that counts the seconds down once it is shown. It
     * ends when the user skips it or the countdown runs out, and stops when it leaves the window.
     */
    public static View splash(Context c, AdInventory.Ad ad, int seconds, SplashEvents events) {
        FrameLayout frame = new FrameLayout(c);
        LinearLayout card = card(c, ad, 360);
        card.setOnClickListener(v -> events.click());
        frame.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = corner(frame, "跳过 " + seconds);
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] ended = {false};
        skip.setOnClickListener(v -> {
            if (!ended[0]) {
                ended[0] = true;
                events.end(true);
            }
        });
        whenShown(frame, new Runnable() {
            long left = seconds * 1000L;

            @Override
            public void run() {
                if (ended[0] || !frame.isAttachedToWindow()) {
                    return;
                }
                if (left == seconds * 1000L) {
                    events.shown();
                }
                events.tick(left);
                skip.setText("跳过 " + (left / 1000));
                if (left <= 0) {
                    ended[0] = true;
                    events.end(false);
                } else {
                    left -= 1000;
                    handler.postDelayed(this, 1000);
                }
            }
        });
        return frame;
    }
}
