/*
 * First step of changing the bound phone number. setNowPhone shows the current number, and the new
 * input is typed into phone_bind_edit. next_tv passes the activity to UpdataPhonePresenter.commit.
 * The contract's callbacks drive a ProgressHUD loading dialog, short toasts, navigation through
 * startActivity and a dialog that shows a code. The back button closes the screen without calling
 * the presenter.
 */
package com.pellavia.mfexam.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.UpdataPhoneContract;
import com.pellavia.mfexam.presenter.UpdataPhonePresenter;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

public class UpdataPhoneActivity extends BaseActivity<UpdataPhonePresenter> implements UpdataPhoneContract.View {

    @Bind(R.id.textView1)
    TextView nowPhoneTv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone_bind_edit)
    EditText phone_bind_edit;
    @Bind(R.id.right)
    TextView right;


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
    public String getPhone() {
        // Returns the typed text as is, with no trimming or checking, and an empty field gives "".
        return phone_bind_edit.getText().toString();

    }

    @OnClick({R.id.back_img, R.id.next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Calls finish directly, which has the same effect as killMyself on this screen.
                finish();
                break;
            case R.id.next_tv:
                // No input is passed here; the typed number is available to the presenter through
                // getPhone.
                mPresenter.commit(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modified_binding_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UpdataPhonePresenter(this);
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
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callBack.onSuc();
            }
        });
        builder.show();
    }
}
