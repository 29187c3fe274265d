/*
 * TextView that draws the rating as five star characters in a fixed orange, starting at zero
 * stars.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Five stars, as many filled as the value, rounded to the nearest whole star.
 */
public class MyRatingBar extends TextView {
    private static final int STAR_COUNT = 5;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.rgb(0xF5, 0xA6, 0x23));
        setStar(0);
    }

    public void setStar(float star) {
        // Rounded, then clamped to 0 to 5: 3.5 gives 4 filled stars, 7 gives 5 and -1 gives 0.
        int filled = Math.max(0, Math.min(STAR_COUNT, Math.round(star)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < STAR_COUNT; i++) {
            stars.append(i < filled ? '★' : '☆');
        }
        setText(stars);
    }
}
