package com.pellavia.mfexam.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * The new-version dialog: the version as its title, what changed, and the update button. It shows
 * itself when built.
 */
public class UpdateDialog extends Dialog {
    private TextView titleText;
    private TextView messageText;
    private TextView commitButton;

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        titleText = findViewById(R.id.update_title);
        messageText = findViewById(R.id.update_message);
        commitButton = findViewById(R.id.update_commit);
        show();
    }

    @Override
    public void setTitle(CharSequence version) {
        titleText.setText(getContext().getString(R.string.home_update_title, version));
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void setOutCanale(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setCommitOnClickListener(View.OnClickListener listener) {
        commitButton.setOnClickListener(listener);
    }
}
