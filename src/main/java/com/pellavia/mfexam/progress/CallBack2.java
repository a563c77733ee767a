package com.pellavia.mfexam.progress;

/**
 * Called with the text the user entered.
 */
public interface CallBack2 {
    void onSuc(String text);
}
