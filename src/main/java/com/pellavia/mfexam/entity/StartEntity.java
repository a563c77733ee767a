package com.pellavia.mfexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the home screen shows from `guide`: the banner pages and the notice (null when there is none).
 */
public class StartEntity implements Serializable {
    public List<GuideEntity> banner;
    public GuideEntity notice;

    /**
     * One banner page or the notice: its text, its picture and the page it leads to.
     */
    public static class GuideEntity implements Serializable {
        public String title;
        public String img;
        public String url;
    }
}
