package com.social;

import java.io.Serializable;

/**
 * Stand-in for the share module's content: what a share carries.
 */
public class ShareBean implements Serializable {
    public String title;
    public String content;
    public String url;
    public String imgUrl;

    public ShareBean() {
    }
}
