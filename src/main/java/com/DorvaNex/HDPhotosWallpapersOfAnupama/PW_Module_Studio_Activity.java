/*
 * An empty AppGlideModule subclass, so Glide runs with its default configuration.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import com.bumptech.glide.module.AppGlideModule;

public class PW_Module_Studio_Activity extends AppGlideModule {
}
