package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * One cell of the answer card: the question's zero-based place and its status (0 undone,
 * 1 right, 2 wrong).
 */
public class TitleCatalogueEntity implements Serializable {
    public String id;
    public int numbertotal;
    public int statustype;
}
