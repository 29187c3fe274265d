// Stand-in for shizhefei's ViewPagerIndicator (not served): colours a tab's text by selection.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int mSelectColor;
    private int mUnSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    /**
     * Switches to one colour outright, while the library's listener blends the two colours by
     * scroll progress in onTransition.
     */
    public void onSelect(View tab, boolean selected) {
        while (!(tab instanceof TextView) && tab instanceof ViewGroup && ((ViewGroup) tab).getChildCount() > 0) {
            tab = ((ViewGroup) tab).getChildAt(0);
        }
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? mSelectColor : mUnSelectColor);
        }
    }
}
