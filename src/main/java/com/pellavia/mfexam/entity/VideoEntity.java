package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * A course video: mark is its title (HTML), price "0" is free, freetime the seconds played before
 * a priced video asks to be bought.
 */
public class VideoEntity implements Serializable {
    public String id;
    public String cid;
    public String mark;
    public String url;
    public String price;
    public int freetime;
}
