/*
 * A compound view that inflates a tip layout into itself, showing a title line and a "more" area.
 * The title and the starting visibility of the "more" area come from XML attributes, and callers
 * can then replace the title, hide the area or attach a click listener to it.
 */
package www.baijiayun.zywx.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.StringUtils;

import www.baijiayun.zywx.module_common.R;

public class CommonTipView extends LinearLayout {
    private TextView mTxtTip;
    private LinearLayout mLinearLayoutMore;
    private String mTitle;
    private int moreLayoutVisible;

    public CommonTipView(Context context) {
        this(context, null);
    }

    public CommonTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.Common_CommonTipView, 0, 0);
        try {
            mTitle = a.getString(R.styleable.Common_CommonTipView_common_tip_title);
            // This int goes unchanged to setVisibility below, so the attribute must hold a View
            // visibility constant; if it is absent the default of 0 keeps the area shown.
            moreLayoutVisible = a.getInt(R.styleable.Common_CommonTipView_common_tip_visible,0);//0 visible,8 gone
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        // Inflation must come before the findViewById calls, because the views only exist as
        // children of this layout once it has run.
        View.inflate(context, R.layout.common_tip_layout, this);
        mTxtTip = findViewById(R.id.txt_tip);
        mTxtTip.setText(mTitle);
        mLinearLayoutMore = findViewById(R.id.ll_more);
        mLinearLayoutMore.setVisibility(moreLayoutVisible);
    }

    public void setTipTitle(String title){
        // Text that StringUtils.isEmpty rejects is ignored, so the current title stays on screen.
        if(!StringUtils.isEmpty(title)){
            mTitle = title;
            mTxtTip.setText(title);
        }
    }

    public void hideMorelayout(){
        mLinearLayoutMore.setVisibility(View.GONE);
    }

    public void setMoreClickListener(OnClickListener listener){
        mLinearLayoutMore.setOnClickListener(listener);
    }
}
