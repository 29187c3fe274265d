/*
 * Widens an ImageSpan by a right padding given in dp, so the following text shifts right. When
 * centring is on, it also draws the image in the vertical middle of the line. Padding is zero and
 * centring off until the setters are called.
 */
package www.baijiayun.zywx.module_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * An image in text with space after it, drawn centred on the line when asked.
 */
public class PaddingImageSpan extends ImageSpan {
    private int mRightPadding;
    private boolean mCenterVertical;

    public PaddingImageSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }

    public void setRightPaddingDp(int padding) {
        // Converted to pixels when set, so getSize adds pixels directly.
        mRightPadding = DensityUtil.dp2px(padding);
    }

    public void setCenterVertical(boolean centerVertical) {
        mCenterVertical = centerVertical;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The extra width is layout space only; draw does not fill it.
        return super.getSize(paint, text, start, end, fm) + mRightPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Without centring, the span draws with the alignment given to the constructor.
        if (!mCenterVertical) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres between top and bottom. With top 0, bottom 60 and a 40px-high drawable, the
        // image starts at y = 10.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        // Restoring undoes the translate, so text drawn after the span is not shifted.
        canvas.restore();
    }
}
