package com.baijiayun.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

/**
 * Placeholder for the generated GlideModule that will be created for applications using a single loadable {@link AppGlideModule}.
 */
abstract class GeneratedAppGlideModule extends AppGlideModule {
  /**
   * Returning null supplies no custom RequestManagerFactory; a subclass that needs one overrides
   * this.
   */
  @Nullable
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return null;
  }

  @NonNull
  abstract Set<Class<?>> getExcludedModuleClasses();
}
