package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import com.bumptech.glide.request.RequestOptions;

/**
 * The option type that GlideRequests stores as its default request options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
