package com.pellavia.mfexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A committed mock exam: the seconds it took, the book's title, the right, wrong and undone
 * counts and the answer card.
 */
public class ExamResultEntity implements Serializable {
    public long time;
    public String title;
    public int zque;
    public int cuowu;
    public int weizuo;
    public List<TitleCatalogueEntity> data;
}
