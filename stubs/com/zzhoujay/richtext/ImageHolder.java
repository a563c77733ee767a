package com.zzhoujay.richtext;

/** Stand-in for the RichText library's image description: source and shown size. */
public class ImageHolder {
    private final String source;
    private int width;
    private int height;

    public ImageHolder(String source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
