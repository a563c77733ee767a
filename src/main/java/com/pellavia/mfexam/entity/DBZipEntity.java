package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * The question bank the backend offers (`dbZip`): its version and where its zip is.
 */
public class DBZipEntity implements Serializable {
    public String version;
    public String url;
}
