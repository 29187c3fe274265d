// Stand-in for shizhefei's ViewPagerIndicator (not served): a bar painted with a drawable.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableBar implements ScrollBar {
    private final Drawable mDrawable;
    private final Gravity mGravity;

    public DrawableBar(Context context, int drawableRes, Gravity gravity) {
        mDrawable = context.getResources().getDrawable(drawableRes);
        mGravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        return mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return mGravity;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        mDrawable.setBounds(left, top, right, bottom);
        mDrawable.draw(canvas);
    }
}
