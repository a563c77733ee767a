package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * One slice of the pie chart: its name, its value and the colour it is drawn in.
 */
public class PieDataEntity implements Serializable {
    public String name;
    public float value;
    public int color;

    public PieDataEntity(String name, float value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }
}
