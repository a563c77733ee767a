/*
 * Builds a title-less dialog from the dialog_biji layout, keeps its edit field and shows itself in
 * the constructor, so creating one is enough to display it. Callers fill the field with setText,
 * read it back with getEditTextStr, and attach their own handlers to the commit and cancel
 * buttons.
 */
package com.pellavia.mfexam.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * The note editor. It shows itself when built; its buttons run the caller's listeners, which close it.
 */
public class EditDialogBiJi extends Dialog {
    private final EditText editText;

    public EditDialogBiJi(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_biji);
        editText = findViewById(R.id.biji_edit);
        show();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the last character; text must not be null, because its length is
        // read here.
        editText.setSelection(text.length());
    }

    public String getEditTextStr() {
        return editText.getText().toString();
    }

    public void setCommitOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.biji_commit).setOnClickListener(listener);
    }

    public void setCancleOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.biji_cancel).setOnClickListener(listener);
    }
}
