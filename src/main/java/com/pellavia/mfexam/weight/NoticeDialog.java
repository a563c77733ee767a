/*
 * Builds a title-less dialog from the dialog_notice layout, with a message and two buttons whose
 * texts the caller sets. Unlike the other dialogs here it does not show itself, so the caller must
 * call show(). The button handlers are wired once in the constructor and read the listener fields
 * at click time, so listeners may be set or replaced any time before a click, and a missing one
 * just closes the dialog.
 */
package com.pellavia.mfexam.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellavia.www.mfst.yaoshi.R;

/** A question with two buttons; a button closes the dialog, then runs its listener. */
public class NoticeDialog extends Dialog {
    private final TextView messageTv;
    private final TextView leftTv;
    private final TextView rightTv;
    private View.OnClickListener commitListener;
    private View.OnClickListener laterListener;

    public NoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        messageTv = findViewById(R.id.notice_message);
        leftTv = findViewById(R.id.notice_left);
        rightTv = findViewById(R.id.notice_right);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog or screen finds this one already gone.
                dismiss();
                if (commitListener != null) {
                    commitListener.onClick(view);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (laterListener != null) {
                    laterListener.onClick(view);
                }
            }
        });
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setCommitOnClickListener(View.OnClickListener listener) {
        commitListener = listener;
    }

    public void setLaterOnClickListener(View.OnClickListener listener) {
        laterListener = listener;
    }

    public void setLeftButton(String text) {
        leftTv.setText(text);
    }

    public void setRightButton(String text) {
        rightTv.setText(text);
    }
}
