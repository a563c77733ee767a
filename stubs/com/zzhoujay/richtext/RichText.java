package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/** Stand-in for the RichText library: shows HTML in a TextView through android.text.Html, images loaded. */
public class RichText {
    private final String html;
    private boolean autoFix = true;
    private boolean clickable = true;
    private ImageFixCallback fix;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /** The tag the images' loading belongs to; nothing here outlives the TextView, so it is not kept. */
    public RichText bind(Object tag) {
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText fix(ImageFixCallback fix) {
        this.fix = fix;
        return this;
    }

    /** Links open when tapped; a text without links leaves the view's clicks alone. */
    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public void into(final TextView textView) {
        Spanned text = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                LevelListDrawable drawable = new LevelListDrawable();
                load(source, drawable, textView);
                return drawable;
            }
        }, null);
        textView.setText(text);
        if (clickable && text.getSpans(0, text.length(), URLSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void load(final String source, final LevelListDrawable drawable, final TextView textView) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            show(bitmap, source, drawable, textView);
                        }
                    });
                } catch (Exception e) {
                    // An image that cannot be loaded stays empty.
                }
            }
        }).start();
    }

    private void show(Bitmap bitmap, String source, LevelListDrawable drawable, TextView textView) {
        ImageHolder holder = new ImageHolder(source, bitmap.getWidth(), bitmap.getHeight());
        if (fix != null) {
            fix.onFix(holder);
        } else if (autoFix && textView.getWidth() > 0 && holder.getWidth() > textView.getWidth()) {
            holder.setHeight(holder.getHeight() * textView.getWidth() / holder.getWidth());
            holder.setWidth(textView.getWidth());
        }
        drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
        drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
        drawable.setLevel(1);
        // Setting the same text again lays it out with the image's new size.
        textView.setText(textView.getText());
    }
}
