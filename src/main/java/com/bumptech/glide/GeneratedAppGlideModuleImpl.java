/*
 * Connects Glide's startup to the app's own module. The constructor makes one
 * PW_Module_Studio_Activity, and the option, registration and manifest calls forward to it
 * unchanged, so that module decides Glide's builder options and registry entries. No module class
 * is excluded, and the request-manager factory is where the package's typed GlideRequests enter,
 * as GridTest checks through Glide.with.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.DorvaNex.HDPhotosWallpapersOfAnupama.GlideRequests;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.PW_Module_Studio_Activity;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Glide looks this class up by name and loads the app's module, PW_Module_Studio_Activity, through
 * it; its factory makes every RequestManager a GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once with this object and used by every forwarded call.
   */
  private final PW_Module_Studio_Activity appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new PW_Module_Studio_Activity();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also reads modules declared in the manifest is left entirely to the app's
    // module.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so exclusion never skips any module class.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // A new factory is made on each call; it keeps no state of its own.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Glide's lifecycle and tree node go straight into GlideRequests, so its requests follow
        // the same activity or fragment lifecycle as a plain RequestManager would.
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
