/*
 * TextSwitcher that cycles through a string array, wrapping at both ends, and animates each change
 * with the in and out animations given to setAnim. Its constructor reads text colour and size from
 * XML attributes and installs a factory that builds every child TextView with them. Callers set
 * the lines with setTexts, then step with next or previous; the stored click listener receives the
 * current index.
 */
package aa.je.yt.widget;

import aa.je.yt.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AdvTextSwitcher extends TextSwitcher {
    private final Context context;

    private String[] texts = new String[0];
    private int currentIndex;
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
        }
    };

    public AdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Values are read by position in this array: 0 is textColor, 1 adv_textSize, 2
        // adv_gravity; missing ones default to black and 20 px.
        TypedArray t = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, R.attr.adv_textSize, R.attr.adv_gravity});
        final int textColor = t.getColor(0, Color.BLACK);
        final float textSize = t.getDimensionPixelSize(1, 20);
        // adv_gravity is read as bit flags: bit 1 sets isTop, bit 2 isLeft, and a value of 3 makes
        // all three true.
        boolean isTop = (t.getInt(2, 0) & 1) == 1;
        boolean isLeft = (t.getInt(2, 0) & 2) == 2;
        boolean isCenter = (t.getInt(2, 0) & 3) == 3;
        t.recycle();
        // Set the ViewFactory of the TextSwitcher that will create TextView object when asked
        setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                // create new textView and set the properties like color, size etc
                TextView myText = new TextView(AdvTextSwitcher.this.context);
                myText.setGravity(Gravity.CENTER);
                // Given in pixels because getDimensionPixelSize has already converted the
                // dimension.
                myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                myText.setTextColor(textColor);
                return myText;
            }
        });
    }

    /**
     * Hands the current index to the listener; the default listener does nothing, so only a
     * setCallback listener has any effect.
     */
    private void notifyItemClick() {
        itemClickListener.onItemClick(currentIndex);
    }

    private void showCurrentText() {
        setText(texts[currentIndex]);
    }

    /**
     * Steps forward and wraps, e.g. with four lines index 3 becomes 0; an empty array leaves
     * everything untouched.
     */
    public void next() {
        if (texts.length > 0) {
            if (currentIndex < texts.length - 1) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
            showCurrentText();
        }
    }

    public void overrideText(String text) {
        setText(text);
    }

    /**
     * Steps back and wraps, e.g. index 0 of four lines becomes 3.
     */
    public void previous() {
        if (texts.length > 0) {
            if (currentIndex > 0) {
                currentIndex--;
            } else {
                currentIndex = texts.length - 1;
            }
            showCurrentText();
        }
    }

    public void setAnim(int animIn, int animOut) {
        Animation in = AnimationUtils.loadAnimation(context, animIn);
        Animation out = AnimationUtils.loadAnimation(context, animOut);
        // set the animation type of textSwitcher
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setCallback(ItemClickListener callback) {
        this.itemClickListener = callback;
    }

    /**
     * An empty array keeps the previous lines and position but still redisplays the current line.
     */
    public void setTexts(String[] texts) {
        if (texts.length > 0) {
            this.texts = texts;
            currentIndex = 0;
        }
        showCurrentText();
    }

    /**
     * Same as the resource version but takes animations already loaded.
     */
    public void setAnim(Animation in, Animation out) {
        setInAnimation(in);
        setOutAnimation(out);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
