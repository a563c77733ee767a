package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * The logged-in user as the backend describes it.
 */
public class UserEntity implements Serializable {
    public String mobile;
    public String nickName;
    public String img;
    public String money;
}
