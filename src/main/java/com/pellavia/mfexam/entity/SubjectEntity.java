package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * One option of a question: its letter, its text (HTML) and how it is marked (0 unselected,
 * 1 selected, 2 chosen and wrong, 3 chosen and right).
 */
public class SubjectEntity implements Serializable {
    public String number;
    public String content;
    public int selected;
}
