package com.pellavia.mfexam.entity;

import java.io.Serializable;

/** One option: letter, text and mark (0 unselected, 1 selected, 2 wrong, 3 right). */
public class SubjectEntity implements Serializable {
    public String number;
    public String content;
    public int selected;
}
