package com.pellavia.mfexam.image;

import android.content.res.Resources;

import com.zzhoujay.richtext.ImageFixCallback;
import com.zzhoujay.richtext.ImageHolder;

/**
 * Shrinks a rich-text image wider than the screen to the screen's width, keeping its proportions.
 */
public class FixImage implements ImageFixCallback {
    @Override
    public void onFix(ImageHolder holder) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (holder.getWidth() > screenWidth) {
            holder.setHeight(holder.getHeight() * screenWidth / holder.getWidth());
            holder.setWidth(screenWidth);
        }
    }
}
