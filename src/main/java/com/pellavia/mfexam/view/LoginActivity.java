/*
 * Collects a phone number and password and leaves checking and sending them to LoginPresenter.
 * initView colours the status bar, sets the title, keeps the two EditTexts and routes four clicks
 * to onClick. initData does nothing. The presenter pulls the text through getPhone and getPwd when
 * login runs, so it gets whatever is on screen at the time of the tap. The other links open
 * RegisterActivity or QuickLoginActivity, and back closes the screen.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.LoginContract;
import com.pellavia.mfexam.presenter.LoginPresenter;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * 登录: phone and password, with links to registering and to the quick (code) login.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    private EditText phoneEdit;
    private EditText pwdEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        findViewById(R.id.right).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("登录");
        phoneEdit = findViewById(R.id.login_phone_edit);
        pwdEdit = findViewById(R.id.login_pwd_edit);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.quick_login_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.login_btn:
                // The keyboard is closed first, so it does not stay open over whatever the
                // presenter shows next.
                GUtils.closeInputMethod(this);
                mPresenter.login();
                break;
            case R.id.register_tv:
                launchActivity(new Intent(getContext(), RegisterActivity.class));
                break;
            case R.id.quick_login_tv:
                launchActivity(new Intent(getContext(), QuickLoginActivity.class));
                break;
        }
    }

    @Override
    public String getPhone() {
        // Returns the raw text, untrimmed, and an empty string when nothing was typed; any check
        // is left to the presenter.
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPwd() {
        // Same as getPhone: raw and untrimmed, so spaces count as part of the password.
        return pwdEdit.getText().toString();
    }
}
