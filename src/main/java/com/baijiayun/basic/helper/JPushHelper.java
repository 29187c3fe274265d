package com.baijiayun.basic.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.baijiayun.basic.bean.ShareInfo;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the share SDK (a share service, not rebuilt here): offers the ShareInfo through the
 * system share sheet.
 */
public class JPushHelper {
    private static final JPushHelper INSTANCE = new JPushHelper();

    public static JPushHelper getInstance() {
        return INSTANCE;
    }

    public void openShape(Activity activity, ShareInfo info, ShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.getTitle())
                .putExtra(Intent.EXTRA_TEXT, info.getContent() + "\n" + info.getUrl());
        try {
            activity.startActivity(Intent.createChooser(send, info.getTitle()));
        } catch (ActivityNotFoundException e) {
            listener.onError();
        }
    }

    /**
     * Tells its activity when a share could not be offered.
     */
    public static class ShareListener {
        private final WeakReference<Activity> mActivity;

        public ShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void onError() {
            Activity activity = mActivity.get();
            if (activity != null) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
