/*
 * Registration screen that acts as a passive view for RegisterPresenter. Clicks are forwarded to
 * the presenter, which reads the phone, password and code back through getPhone, getPwd and
 * getCode. The presenter reports results through showLoading, hideLoading, showMessage and
 * showCodeDialog. Apart from the bound views, the activity holds no state of its own.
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
import com.pellavia.mfexam.contract.RegisterContract;
import com.pellavia.mfexam.presenter.RegisterPresenter;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.message_verificationcode_edit)
    EditText message_verificationcode_edit;
    @Bind(R.id.edit_passworld_edit)
    EditText edit_passworld_edit;
    @Bind(R.id.phone_bind_edit)
    EditText phone_bind_edit;

    /**
     * Back goes through killMyself, the same method the presenter uses to close the screen, so
     * both paths end in finish.
     */
    @OnClick({R.id.back_img, R.id.get_verificationcode_btn, R.id.determine_register_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.get_verificationcode_btn:
                mPresenter.getVerificationCode();
                break;
            case R.id.determine_register_btn:
                mPresenter.register();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_register;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        right.setVisibility(View.GONE);
        title.setText("账号注册");
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the field's raw text on each call with no trimming or checks, so an empty field
     * yields an empty string.
     */
    @Override
    public String getPhone() {
        return phone_bind_edit.getText().toString();
    }

    @Override
    public String getPwd() {
        return edit_passworld_edit.getText().toString();
    }

    @Override
    public String getCode() {
        return message_verificationcode_edit.getText().toString();
    }

    /**
     * Builds a new dialog on every call that shows the given code after a fixed label. Its single
     * button only dismisses it.
     */
    @Override
    public void showCodeDialog(String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("验证码：" + code);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
