/*
 * Draws the same five-ring WiFi icon as a static picture. animLevel is incremented and then
 * clamped to the maximum, so every draw shows all rings, the outer four at alpha 150 and the inner
 * wedge opaque.
 */
package aa.je.yt.widget;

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

public class WifiView extends View {



    private Paint paint;
    private static final float MAX_LEVEL = 5;
    private float animLevel = MAX_LEVEL;
    private int size;
    private boolean destroyed;
    private Handler handler = new Handler();

    public WifiView(Context context) {
        this(context, null);
    }

    public WifiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WifiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void drawWifiIcon(Canvas canvas) {
        // From 5 the increment gives 6 and the clamp returns it to 5, so the skip test below is i
        // < 0 and never skips.
        animLevel += 1;
        if (animLevel > MAX_LEVEL) {
            animLevel = MAX_LEVEL;
        }
        canvas.save();
        canvas.translate(0, size / 5f);
        float arc = size / 2 / MAX_LEVEL;//半径间隔
        for (int i = 0; i < MAX_LEVEL; i++) {
            // All of i = 0 through 4 pass, so all five rings are drawn each time.
            if (i < MAX_LEVEL - animLevel) {
                continue;
            }
            float radius = arc * i;
            if (i < MAX_LEVEL - 1) {
                RectF oval = new RectF(radius, radius, size - radius, size - radius);
                paint.setStyle(Paint.Style.STROKE);
                // The paint is shared, so alpha is set on every ring; the wedge resets it to 255
                // and the next draw's arcs set 150 again.
                paint.setAlpha(150);
                canvas.drawArc(oval, -45 - 90, 90, false, paint);
            } else {
                // Widened by 30 px just as in WifiAnimView, e.g. size 300 gives an oval from 90 to
                // 210.
                float left = radius - 30;
                RectF oval = new RectF(left, left, size - left, size - left);
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(255);
                canvas.drawArc(oval, -45 - 90, 90, true, paint);
            }
        }
        canvas.restore();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(SizeUtils.dp2px(16f));
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWifiIcon(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = Math.min(w, h);
    }

}
