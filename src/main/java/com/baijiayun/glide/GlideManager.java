/*
 * Loads a URL into an ImageView with Glide through one shared instance. The same drawable serves
 * while loading and on failure, and a circle crop is optional.
 */
package com.baijiayun.glide;

import android.content.Context;
import android.widget.ImageView;

import com.baijiayun.basic.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures through Glide, with a placeholder and, when asked, a circle crop.
 */
public class GlideManager {
    private static final GlideManager INSTANCE = new GlideManager();

    public static GlideManager getInstance() {
        return INSTANCE;
    }

    public void setCommonPhoto(ImageView view, Context context, String url) {
        // Uses the default photo as placeholder and skips the circle crop.
        setCommonPhoto(view, R.drawable.common_default_photo, context, url, false);
    }

    public void setCommonPhoto(ImageView view, int placeholder, Context context, String url, boolean circle) {
        // The same drawable is shown while loading and after a failed load.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(view);
    }
}
