package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * A child category: alreadycount of num done; index is its place among its group's count children.
 */
public class MineErrorChildEntity implements Serializable {
    public String catname;
    public String alreadycount;
    public String num;
    public String cid;
    public int index;
    public int count;
}
