/*
 * Inflates a shared layout into itself, reports back-button clicks to a listener with ACTION_BACK
 * and a null extra, and can add a custom right-aligned view chosen by an XML attribute. The title
 * text view and the custom view are exposed so callers can fill them in.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.R;

/**
 * A title bar: back on the left (action ACTION_BACK), the title in the centre and, on the right, the
 * layout named by the rightCustomLayout attribute.
 */
public class TopBarView extends RelativeLayout {
    public static final int ACTION_BACK = 2;
    private final TextView mCenterTextView;
    private View mRightCustomView;
    private OnTitleBarListener mListener;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_top_bar, this, true);
        mCenterTextView = findViewById(R.id.top_bar_center_text);
        // The listener field is read at click time, so setListener can be called after inflation.
        findViewById(R.id.top_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClicked(v, ACTION_BACK, null);
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        int rightLayout = a.getResourceId(R.styleable.TopBarView_rightCustomLayout, 0);
        // The typed array is recycled right after reading, as the framework requires.
        a.recycle();
        // 0 means the attribute was not set, so no right view is added and getRightCustomView
        // returns null.
        if (rightLayout != 0) {
            mRightCustomView = LayoutInflater.from(context).inflate(rightLayout, this, false);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            addView(mRightCustomView, params);
        }
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public View getRightCustomView() {
        return mRightCustomView;
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
