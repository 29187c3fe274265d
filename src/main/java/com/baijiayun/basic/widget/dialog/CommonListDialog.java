/*
 * Shows a bottom dialog whose title and RecyclerView come from common_dialog_list; callers set the
 * title and fill the list through the exposed RecyclerView.
 */
package com.baijiayun.basic.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baijiayun.basic.R;

/**
 * A bottom dialog with a title above a list.
 */
public class CommonListDialog extends BaseBottomDialog {
    private final TextView mTitleTxt;
    private final RecyclerView mRecyclerView;

    public CommonListDialog(Context context) {
        super(context);
        // The layout must be set before the two lookups below, or findViewById returns null.
        setContentView(R.layout.common_dialog_list);
        mTitleTxt = findViewById(R.id.dialog_title_txt);
        mRecyclerView = findViewById(R.id.recyclerView);
        // A vertical linear layout manager is set here, so callers only need to attach an adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public CommonListDialog setTitleTxt(int titleRes) {
        mTitleTxt.setText(titleRes);
        return this;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
