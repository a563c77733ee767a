/*
 * Screen for binding a new phone number. Its two inputs, for the phone and the code, feed
 * NewMobilePhonePresenter. The presenter, created in initPresenter, reads the typed values back
 * through getPhone and getCode. It reports progress through showLoading, hideLoading, showMessage
 * and showCodeDialog. The three clickable views reach the presenter through one onClick dispatch.
 * mPresenter must exist before any click arrives.
 */
package com.pellavia.mfexam.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.NewMobilePhoneContract;
import com.pellavia.mfexam.presenter.NewMobilePhonePresenter;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.www.mfst.yaoshi.R;

public class NewMobilePhoneActivity extends BaseActivity<NewMobilePhonePresenter> implements NewMobilePhoneContract.View {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone_number_edit)
    EditText phone_number_edit;
    @Bind(R.id.verification_code_edit)
    EditText verification_code_edit;
    @Bind(R.id.get_verificationcode_btn)
    TextView get_verificationcode_btn;
    @Bind(R.id.right)
    TextView right;

    /**
     * Dispatches on the view id. Back finishes the screen, the confirm button asks the presenter
     * to commit, and the code button asks it to fetch a code. Ids not in the list fall through
     * with no action.
     */
    @OnClick({R.id.back_img, R.id.determine_btn, R.id.get_verificationcode_btn})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.determine_btn:
                // The presenter receives the Context here because commit takes it as an argument.
                mPresenter.commit(getContext());
                break;
            case R.id.get_verificationcode_btn:
                mPresenter.getCode();
                break;
        }

    }

    @Override
    public void showLoading() {
        ProgressHUD.showDialogLoading(getContext(), true);
    }

    @Override
    public void hideLoading() {
        ProgressHUD.HideDialogLoading();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Layout that must contain every id bound by the matching ViewBinder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_bing;
    }

    @Override
    public void initPresenter() {
        mPresenter = new NewMobilePhonePresenter(this);
    }

    @Override
    public void initView() {
        // The right-hand title-bar view is unused on this screen, so it is hidden before the title
        // text is set.
        right.setVisibility(View.GONE);
        title.setText("绑定新手机");
    }

    @Override
    public void initData() {
    }

    /**
     * Returns the raw text without trimming or checks; an empty field gives an empty string, so
     * validation is left to the presenter.
     */
    @Override
    public String getPhone() {
        return phone_number_edit.getText().toString();
    }

    @Override
    public String getCode() {
        return verification_code_edit.getText().toString();
    }

    /**
     * Shows the code in a dialog after a fixed prefix. The OK button only dismisses the dialog; it
     * does not fill the code field.
     */
    @Override
    public void showCodeDialog(String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("验证码：" + code);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
