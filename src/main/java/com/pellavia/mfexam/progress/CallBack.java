package com.pellavia.mfexam.progress;

/**
 * Called when the user agrees or an action succeeds.
 */
public interface CallBack {
    void onSuc();
}
