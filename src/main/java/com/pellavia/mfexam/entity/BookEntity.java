package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * A book of a category, with the user's progress: suc right, fail wrong, of num questions.
 */
public class BookEntity implements Serializable {
    public String id;
    public String catname;
    public String suc;
    public String fail;
    public String num;
}
