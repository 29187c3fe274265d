/*
 * A ReplacementSpan that draws its text range over a rounded-rectangle background, with separate
 * inner padding and outer margin on each side. getSize measures the width and stores it in
 * lastSize, and draw uses that stored width for the rectangle's right edge, so draw depends on
 * getSize having run for the same text first. The Dp setters convert through DensityUtil, while
 * the Px setters store raw pixels.
 */
package www.baijiayun.zywx.module_common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.baijiayun.basic.utils.DensityUtil;

public class RoundBackgroundSpan extends ReplacementSpan implements Cloneable {

    private int backgroundColor;

    private int textColor;

    /**
     * Width last returned by getSize, in pixels, which draw reuses.
     */
    private int lastSize;

    private int mLeftPadding;

    private int mRightPadding;

    private int mLeftMargin;

    private int mRightMargin;

    /**
     * Corner radius in pixels, used for both the x and y radius.
     */
    private int connerSize;

    public RoundBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor) {
        this(backgroundColor, textColor, 0);
    }

    /**
     * @param corner          corner size, unit:dp
     */
    public RoundBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor, int corner) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // The constructor takes dp and converts it, whereas setConnerPx stores its value as given.
        connerSize = DensityUtil.dp2px(corner);
    }

    public void setLeftPaddingDp(int padding) {
        mLeftPadding = DensityUtil.dp2px(padding);
    }

    public void setRightPaddingDp(int padding) {
        mRightPadding = DensityUtil.dp2px(padding);
    }

    public void setLeftMarginDp(int margin) {
        mLeftMargin = DensityUtil.dp2px(margin);
    }

    public void setRightMarginDp(int margin) {
        mRightMargin = DensityUtil.dp2px(margin);
    }

    public void setLeftPaddingPx(int padding) {
        mLeftPadding = padding;
    }

    public void setRightPaddingPx(int padding) {
        mRightPadding = padding;
    }

    public void setLeftMarginPx(int margin) {
        mLeftMargin = margin;
    }

    public void setRightMarginPx(int margin) {
        mRightMargin = margin;
    }

    public void setConnerPx(int connerPx) {
        connerSize = connerPx;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

        // Worked example: text measuring 40px, margins of 2+2 and paddings of 4+4 give 52. The sum
        // is rounded to an int and cached before being returned.
        return lastSize = Math.round(paint.measureText(text, start, end) + mLeftMargin + mRightMargin + mLeftPadding + mRightPadding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        // The background leaves out the margins and spans the full line height. With the example
        // above, it runs from x+2 to x+50.
        RectF rec = new RectF(x + mLeftMargin, top, x + lastSize - mRightMargin, bottom);

        // The shared Paint's colour is changed in place, so it is set again before each drawing
        // step.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rec, connerSize, connerSize, paint);

        paint.setColor(textColor);
        // Text starts after the left margin and left padding, on baseline y.
        canvas.drawText(text, start, end, x + mLeftMargin + mLeftPadding, y, paint);
    }


    @Override
    public Object clone() {
        Object rtn = null;
        try {
            // Every field is an int, so the shallow copy from Object.clone is fully independent.
            // If a CloneNotSupportedException is caught, the method returns null.
            rtn = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return rtn;
    }

}
