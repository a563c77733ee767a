package com.pellavia.mfexam.progress;

/**
 * Called with a text: the one the user entered, or the code the backend sent.
 */
public interface CallBack2 {
    void onSuc(String text);
}
