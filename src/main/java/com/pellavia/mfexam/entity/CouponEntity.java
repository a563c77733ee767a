package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * A coupon of the user: money its value in yuan, condition when it applies, endTime the last day
 * it is valid.
 */
public class CouponEntity implements Serializable {
    public String id;
    public String name;
    public String money;
    public String condition;
    public String endTime;
}
