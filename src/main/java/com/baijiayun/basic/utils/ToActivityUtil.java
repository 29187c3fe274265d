package com.baijiayun.basic.utils;

import android.content.Context;
import android.content.Intent;

public class ToActivityUtil {

    public static ToActivityUtil newInsance() {
        return new ToActivityUtil();
    }

    /**
     * Starts the activity with each {key, value} pair as a string extra.
     */
    public void toNextActivity(Context context, Class<?> activity, String[][] extras) {
        Intent intent = new Intent(context, activity);
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        context.startActivity(intent);
    }
}
