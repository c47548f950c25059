/*
 * Draws a WiFi-style icon as up to five nested quarter arcs, showing one more ring on every draw
 * and wrapping back to one. A handler loop invalidates the view every 600 ms. The loop stops once
 * animLevel equals the value given to setLevel, or when the view is detached.
 */
package aa.je.yt.widget;

import app.common.util.LogUtils;

import com.blankj.utilcode.util.SizeUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WifiAnimView extends View {

    private Paint paint;
    private static final float MAX_LEVEL = 5;
    /**
     * Starting at the maximum makes the first onDraw wrap it to 1.
     */
    private float animLevel = MAX_LEVEL;
    private int size;

    /**
     * Compared with animLevel, which stays between 1 and 5, so a level outside that range keeps
     * the loop running until detach.
     */
    private int level;

    private boolean destroyed;

    private Handler handler = new Handler();

    public WifiAnimView(Context context) {
        this(context, null);
    }

    public WifiAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WifiAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        beginAnimationLoop();
    }

    private void beginAnimationLoop() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(SizeUtils.dp2px(16f));

        // First tick comes 600 ms after construction, on the looper of the constructing thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WifiAnimView.this.invalidate();
                // The next run is queued before the target check; once the target is hit, that
                // queued run sees destroyed and returns without redrawing.
                handler.postDelayed(this, 600);
                LogUtils.i("calculateSignalLevel---" + animLevel);
                // The check runs before the requested draw, so it compares the level already
                // drawn; any other redraw also advances animLevel because onDraw does the
                // counting.
                if (animLevel == level) {
                    destroyed = true;
                }
            }
        }, 600L);
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Gives 1, 2, 3, 4, 5, then 1 again.
        animLevel += 1;
        if (animLevel > MAX_LEVEL) {
            animLevel = 1;
        }
        canvas.save();
        canvas.translate(0, size / 5f);
        // Integer division happens first, e.g. size 300 gives 150 / 5 = 30 px between rings.
        float arc = size / 2 / MAX_LEVEL;//半径间隔
        for (int i = 0; i < MAX_LEVEL; i++) {
            // Rings with i below 5 - animLevel are skipped: at level 1 only i = 4, the inner
            // wedge, is drawn; at level 5 all five are.
            if (i < MAX_LEVEL - animLevel) {
                continue;
            }
            float radius = arc * i;
            if (i < MAX_LEVEL - 1) {
                RectF oval = new RectF(radius, radius, size - radius, size - radius);
                paint.setStyle(Paint.Style.STROKE);
                // Sweeps 90 degrees from -135 to -45, the top quarter; each ring's oval is inset
                // by its radius on every side.
                canvas.drawArc(oval, -45 - 90, 90, false, paint);
            } else {
                // The inner wedge is filled and its oval widened by 30 px, e.g. size 300 gives
                // radius 120 and an oval from 90 to 210.
                float left = radius - 30;
                RectF oval = new RectF(left, left, size - left, size - left);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawArc(oval, -45 - 90, 90, true, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing assumes a square of the shorter side.
        size = Math.min(w, h);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
