/*
 * Second step of changing the bound phone number. The intent that started this screen goes to
 * UpdataPhonePresenter2. textView2 triggers getCode on the presenter and next_tv triggers commit.
 * The contract's callbacks then update the screen: setNowPhone fills in the current number,
 * setMiao writes the countdown text, startJishi and stopJishi switch between the request button
 * and the countdown, and showCodeDialog shows a code behind an OK button.
 */
package com.pellavia.mfexam.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.UpdataPhoneContract2;
import com.pellavia.mfexam.presenter.UpdataPhonePresenter2;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * Second step: reads the typed code, requests a code from getCodeTv, and swaps getCodeTv for the
 * countdown in countdownTv while waiting.
 */
public class UpdataPhoneActivity2 extends BaseActivity<UpdataPhonePresenter2> implements UpdataPhoneContract2.View {

    @Bind(R.id.textView1)
    TextView nowPhoneTv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone_bind_edit)
    EditText codeEdit;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.textView2)
    TextView getCodeTv;
    @Bind(R.id.textView22)
    TextView countdownTv;


    @Override
    public void showLoading() {
        ProgressHUD.showDialogLoading(getContext(), true);
    }

    @Override
    public void hideLoading() {
        ProgressHUD.HideDialogLoading();
    }

    @Override
    public void showMessage(String msg) {
        GUtils.showShort(msg);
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
    public String getCode() {
        // Reads phone_bind_edit, the id that holds the phone number in the first step; on
        // this screen its text is the code.
        return codeEdit.getText().toString();

    }

    @OnClick({R.id.back_img, R.id.next_tv,R.id.textView2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.textView2:
                // Asks the presenter for a code. startJishi is the call that hides this button
                // while the countdown runs.
                mPresenter.getCode();
                break;
            case R.id.next_tv:
                // The activity is passed in, and the code typed by the user is available through
                // getCode.
                mPresenter.commit(UpdataPhoneActivity2.this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modified_binding_phone2;
    }

    @Override
    public void initPresenter() {
        // Passes the intent that started this activity to the presenter, so anything the previous
        // screen put into it is available there.
        mPresenter = new UpdataPhonePresenter2(this,getIntent());
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("修改绑定手机");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setNowPhone(String now) {
        nowPhoneTv.setText(now);
    }

    @Override
    public void showCodeDialog(String code, final CallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("验证码：" + code);
        // callBack.onSuc runs only from the OK button. Dismissing the dialog with the back key or
        // an outside touch skips it, and a null callBack throws when OK is tapped.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callBack.onSuc();
            }
        });
        builder.show();
    }

    @Override
    public void setMiao(String miao) {
        // Null or empty text is ignored and the countdown keeps its last value. For example, if
        // "59" is showing, setMiao("") leaves "59" on screen.
        if (!TextUtils.isEmpty(miao) &&  countdownTv != null){
            countdownTv.setText(miao);
        }
    }

    @Override
    public void startJishi() {
        // Both views are checked because unbind may have cleared either one. If either is null
        // nothing changes, so these calls never leave both views visible or both hidden.
        if (getCodeTv != null && countdownTv != null ) {
            getCodeTv.setVisibility(View.GONE);
            countdownTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopJishi() {
        if (getCodeTv != null && countdownTv != null ) {
            // The countdown text is not reset here, only hidden; the next non-empty setMiao
            // overwrites it.
            countdownTv.setVisibility(View.GONE);
            getCodeTv.setVisibility(View.VISIBLE);
        }
    }
}
