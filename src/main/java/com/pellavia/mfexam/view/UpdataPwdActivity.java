/*
 * Lets the user change their password. The three EditTexts are read as raw text through getOldPwd,
 * getNewPwd and getOtherPwd. modify_queding calls UpdataPwdPresenter.commit with no arguments, so
 * the presenter gets the input only through those getters. The remaining contract methods show and
 * hide a ProgressHUD dialog, show toasts, start activities and close the screen.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.UpdataPwdContract;
import com.pellavia.mfexam.presenter.UpdataPwdPresenter;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

public class UpdataPwdActivity extends BaseActivity<UpdataPwdPresenter> implements UpdataPwdContract.View {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.phone_bind_edit)
    EditText oldPwdEdit;
    @Bind(R.id.message_verificationcode_edit)
    EditText newPwdEdit;
    @Bind(R.id.edit_new_passworld_edit)
    EditText otherPwdEdit;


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
    public String getOldPwd() {
        // The layout's ids do not match the getters: the old password is typed into phone_bind_edit.
        return oldPwdEdit.getText().toString();
    }

    @Override
    public String getNewPwd() {
        // The new password is typed into message_verificationcode_edit.
        return newPwdEdit.getText().toString();
    }

    @Override
    public String getOtherPwd() {
        // The third field is bound to edit_new_passworld_edit. Like the other getters it returns
        // untrimmed text, and "" when the field is empty.
        return otherPwdEdit.getText().toString();
    }

    @OnClick({R.id.back_img, R.id.modify_queding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Back only closes the screen; nothing typed is kept or sent.
                killMyself();
                break;
            case R.id.modify_queding:
                mPresenter.commit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UpdataPwdPresenter(this);
    }

    @Override
    public void initView() {
        // Needs the views to be bound already, because it uses right and title. right is hidden
        // and the title text is set in code, not in the layout.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("修改密码");
    }

    @Override
    public void initData() {

    }
}
