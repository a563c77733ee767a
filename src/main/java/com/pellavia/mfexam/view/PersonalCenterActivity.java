/*
 * Shows the user's avatar, nickname and phone, and opens the screens that change them or show the
 * cash account and coupons. The user is requested from PersonalCenterPresenter in every onResume
 * and comes back through showUser, so returning from any child screen reloads it. The nickname
 * screen is also started for a result, and a returned "nickName" is shown at once. Logout is left
 * to the presenter. showLoading and hideLoading are empty, so these requests show no indicator.
 */
package com.pellavia.mfexam.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.PersonalCenterContract;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.image.FrescoImageLoader;
import com.pellavia.mfexam.presenter.PersonalCenterPresenter;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

/** 个人中心: the user, rows to the account screens, cash account and coupons, and log out. */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter> implements PersonalCenterContract.View,
        View.OnClickListener {
    /**
     * Tells the nickname screen's result apart in onActivityResult; the other rows start plain
     * activities and return no result.
     */
    private static final int REQUEST_NAME = 1;
    private SimpleDraweeView headImg;
    private TextView nicknameTv;
    private TextView phoneTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PersonalCenterPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        findViewById(R.id.right).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("个人中心");
        headImg = findViewById(R.id.head_img);
        nicknameTv = findViewById(R.id.nickname_tv);
        phoneTv = findViewById(R.id.phone_tv);
        // One listener serves every id here; an id added to this list also needs a case in onClick
        // to do anything.
        int[] clickable = {R.id.back_img, R.id.name_row, R.id.phone_row, R.id.pwd_row, R.id.cash_row, R.id.coupon_row,
                R.id.logout_btn};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.name_row:
                startActivityForResult(new Intent(getContext(), UpdataNameActivity.class), REQUEST_NAME);
                break;
            case R.id.phone_row:
                launchActivity(new Intent(getContext(), UpdataPhoneActivity.class));
                break;
            case R.id.pwd_row:
                launchActivity(new Intent(getContext(), UpdataPwdActivity.class));
                break;
            case R.id.cash_row:
                launchActivity(new Intent(getContext(), CashAccountActivity.class));
                break;
            case R.id.coupon_row:
                launchActivity(new Intent(getContext(), CouponActivity.class));
                break;
            case R.id.logout_btn:
                mPresenter.logout();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls onActivityResult before onResume, so the user that getUserInfo loads right
        // after may replace this text again.
        if (requestCode == REQUEST_NAME && resultCode == Activity.RESULT_OK && data != null) {
            nicknameTv.setText(data.getStringExtra("nickName"));
        }
    }

    @Override
    public void showUser(UserEntity user) {
        // The avatar goes through FrescoImageLoader into the SimpleDraweeView; nickname and phone
        // are set as plain text.
        new FrescoImageLoader().dispalyImage(user.img, headImg);
        nicknameTv.setText(user.nickName);
        phoneTv.setText(user.mobile);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
