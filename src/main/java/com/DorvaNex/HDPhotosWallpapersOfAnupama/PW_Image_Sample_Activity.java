/*
 * A bean holding one image link string, with a no-argument constructor plus a getter and setter
 * for that field.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

public class PW_Image_Sample_Activity {

    private String img_link_3D;

    public PW_Image_Sample_Activity() {

    }

    public PW_Image_Sample_Activity(String img_link_3D) {
        this.img_link_3D = img_link_3D;
    }

    public String getImg_link_3D() {
        return img_link_3D;
    }

    public void setImg_link_3D(String img_link_3D) {
        this.img_link_3D = img_link_3D;
    }
}
