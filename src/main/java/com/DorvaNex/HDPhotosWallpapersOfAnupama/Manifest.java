/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.DorvaNex.HDPhotosWallpapersOfAnupama.permission.C2D_MESSAGE";
  }
}
