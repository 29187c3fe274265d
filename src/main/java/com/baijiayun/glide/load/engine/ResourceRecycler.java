/*
 * Recycles resources on the main thread without recursing. If recycling one resource triggers
 * another recycle call, the nested call is posted to a main-looper handler and runs after the
 * current recycle returns.
 */
package com.baijiayun.glide.load.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

class ResourceRecycler {
  private final Handler handler =
      new Handler(Looper.getMainLooper(), new ResourceRecyclerCallback());
  private boolean isRecycling;

  void recycle(Resource<?> resource) {
    Util.assertMainThread();

    // The flag is true only while resource.recycle() runs, so this branch catches only nested
    // calls, which are deferred rather than recycled inside the outer recycle.
    if (isRecycling) {
      handler.obtainMessage(ResourceRecyclerCallback.RECYCLE_RESOURCE, resource).sendToTarget();
    } else {
      isRecycling = true;
      resource.recycle();
      isRecycling = false;
    }
  }

  private static final class ResourceRecyclerCallback implements Handler.Callback {
    static final int RECYCLE_RESOURCE = 1;

    @Override
    public boolean handleMessage(Message message) {
      if (message.what == RECYCLE_RESOURCE) {
        Resource<?> resource = (Resource<?>) message.obj;
        resource.recycle();
        return true;
      }

      return false;
    }
  }
}
