/*
 * Lets the user edit their nickname. initView prefills the EditText from the stored user info. The
 * save button hides the keyboard and calls UpdataNamePresenter.updata, and getNickName exposes the
 * typed text through the contract. The contract's setResult hands an intent back to the calling
 * screen with RESULT_OK and then closes this one.
 */
package com.pellavia.mfexam.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.UpdataNameContract;
import com.pellavia.mfexam.presenter.UpdataNamePresenter;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * 更改昵称
 */

public class UpdataNameActivity extends BaseActivity<UpdataNamePresenter> implements UpdataNameContract.View {
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.updatesave_tv)
    TextView updatesave_tv;
    @Bind(R.id.update_name)
    EditText update_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatename;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UpdataNamePresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("昵称");
        // A stored nickname is copied in only if it is non-empty; when it is null or "" the field
        // keeps the text from its layout.
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().readUserInfo().nickName)){
            update_name.setText(UserInfoUtils.getInstance().readUserInfo().nickName);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back_img, R.id.updatesave_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatesave_tv:
                GUtils.closeInputMethod(this);
                mPresenter.updata();
                break;
            case R.id.back_img:
                killMyself();
                break;
        }
    }
    /**
     * showLoading, hideLoading and launchActivity do nothing on this screen, so an intent passed
     * to launchActivity is dropped.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        GUtils.showShort(msg);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public String getNickName() {
        // Returns the raw text without trimming, and an empty field gives "" rather than null.
        return update_name.getText().toString();
    }

    /**
     * This overload takes only an intent and calls the framework's two-argument Activity.setResult
     * with RESULT_OK before finishing, so the caller's onActivityResult gets the intent once this
     * screen has closed.
     */
    @Override
    public void setResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        killMyself();
    }
}
