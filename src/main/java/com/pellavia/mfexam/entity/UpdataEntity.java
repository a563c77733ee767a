package com.pellavia.mfexam.entity;

import java.io.Serializable;

/**
 * The app's latest release (`version`): its version name and where its apk is.
 */
public class UpdataEntity implements Serializable {
    public String version;
    public String url;
}
