package com.pellavia.mfexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the answer card with the counts of right, wrong and undone questions.
 */
public class MuluEntity implements Serializable {
    public int zque;
    public int cuowu;
    public int weizuo;
    public List<TitleCatalogueEntity> data;
}
