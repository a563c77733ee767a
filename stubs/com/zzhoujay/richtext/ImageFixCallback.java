package com.zzhoujay.richtext;

/**
 * Stand-in for the RichText library's image-size hook: called once an image is loaded, before it is shown.
 */
public interface ImageFixCallback {
    void onFix(ImageHolder holder);
}
