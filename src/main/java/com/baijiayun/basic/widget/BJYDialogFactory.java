/*
 * Creates the shared list dialog from the given context; each call returns a new instance.
 */
package com.baijiayun.basic.widget;

import android.content.Context;

import com.baijiayun.basic.widget.dialog.CommonListDialog;

public class BJYDialogFactory {

    public static CommonListDialog buildCommonListDialog(Context context) {
        return new CommonListDialog(context);
    }
}
