// Stand-in for shizhefei's ViewPagerIndicator (not served): the bar drawn at the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity {
        TOP, BOTTOM
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Gravity getGravity();

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
