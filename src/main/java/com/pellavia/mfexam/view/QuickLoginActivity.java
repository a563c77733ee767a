/*
 * Acts as the passive view for QuickLoginPresenter in a login flow that uses a phone number and a
 * verification code. initPresenter creates the presenter with this activity as its view. Button
 * taps are forwarded to the presenter, which pulls input through getPhone and getCode. The
 * presenter then calls back into showLoading, hideLoading, showMessage, showCodeDialog and
 * startMain. launchActivity and killMyself simply wrap startActivity and finish.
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
import com.pellavia.mfexam.contract.QuickLoginContract;
import com.pellavia.mfexam.presenter.QuickLoginPresenter;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.www.mfst.yaoshi.R;

public class QuickLoginActivity extends BaseActivity<QuickLoginPresenter> implements QuickLoginContract.View {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.verification_code_edit)
    EditText verification_code_edit;
    @Bind(R.id.phone_number_edit)
    EditText phone_number_edit;

    @OnClick({R.id.back_img, R.id.get_verificationcode_btn, R.id.determine_btnn})
    public void onClick(View v) {
        // One handler serves all three bound buttons and tells them apart by view id. Any other id
        // falls through with no action.
        switch (v.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.get_verificationcode_btn:
                // The presenter reads the phone number itself through getPhone.
                mPresenter.getVerificationCode();
                break;
            case R.id.determine_btnn:
                // The presenter reads both the phone number and the code through the getters
                // below.
                mPresenter.commit();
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
        return R.layout.activity_quick_login;
    }

    @Override
    public void initPresenter() {
        // mPresenter must be set before any click reaches onClick, or the calls there would fail.
        mPresenter = new QuickLoginPresenter(this);
    }

    @Override
    public void initView() {
        // This shared title bar's right-hand view is hidden on this screen.
        right.setVisibility(View.GONE);
        title.setText("快速登录");
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPhone() {
        // Returns the raw field text without trimming. An empty field gives an empty string, and
        // checking it is left to the caller.
        return phone_number_edit.getText().toString();
    }

    @Override
    public String getCode() {
        return verification_code_edit.getText().toString();
    }

    @Override
    public void showCodeDialog(String data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Shows the code text passed in by the presenter in a dialog with a single OK button that
        // only closes it.
        builder.setMessage("验证码：" + data);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void startMain() {
        // 跳转到主界面
        launchActivity(new Intent(getContext(), MainActivity.class));
    }

}
