package com.pellavia.mfexam.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the image at a URL in a SimpleDraweeView; an empty URL leaves the view as it is.
 */
public class FrescoImageLoader {
    public void dispalyImage(String url, SimpleDraweeView view) {
        if (!TextUtils.isEmpty(url) && view != null) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
