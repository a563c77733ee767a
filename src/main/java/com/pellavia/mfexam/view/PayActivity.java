/*
 * Payment screen where the user picks one of two channels and confirms. PayPresenter is built from
 * the launching Intent. The presenter is told the choice as index 0 or 1 through setChannel, and
 * the choice shows by swapping the background of two marker images. Confirming calls commit. The
 * presenter then calls back startPay, which hands the charge string to the Ping++ SDK. The SDK's
 * result comes back through onActivityResult and goes to the presenter, which can call setMoney
 * and startMine.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GActivityManager;
import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.PayContract;
import com.pellavia.mfexam.presenter.PayPresenter;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.www.mfst.yaoshi.R;
import com.pingplusplus.android.Pingpp;

public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.View {


    @Bind(R.id.xuanzhe_img)
    ImageView xuanzhe_img1;
    @Bind(R.id.xuanzhe_img2)
    ImageView xuanzhe_img2;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.money_num_tv1)
    TextView money_tv1;
    @Bind(R.id.money_num_tv2)
    TextView money_tv2;
    @Bind(R.id.hxzf_ll)
    LinearLayout hxzf_ll;

    /**
     * wx_ll selects channel 0 and marks xuanzhe_img1; zfb_ll selects channel 1 and marks
     * xuanzhe_img2.
     */
    @OnClick({R.id.back_img, R.id.quedingzhifu_tv, R.id.wx_ll, R.id.zfb_ll})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.quedingzhifu_tv:
                mPresenter.commit();
                break;
            case R.id.wx_ll:
                // Reset clears both markers first, so that only the chosen one is shown as
                // selected.
                Reset();
                xuanzhe_img1.setBackgroundResource(R.drawable.xuanzhong);
                mPresenter.setChannel(0);
                break;
            case R.id.zfb_ll:
                Reset();
                xuanzhe_img2.setBackgroundResource(R.drawable.xuanzhong);
                mPresenter.setChannel(1);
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
        return R.layout.activity_payment;
    }

    @Override
    public void initPresenter() {
        // The presenter receives the launching Intent at construction, before initView runs.
        mPresenter = new PayPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        right.setVisibility(View.GONE);
        title.setText("支付订单");
        // The marker images are clickable too, through mOnClickListener, with the same channel
        // mapping as the rows.
        xuanzhe_img1.setOnClickListener(mOnClickListener);
        xuanzhe_img2.setOnClickListener(mOnClickListener);
        // The hxzf_ll row starts hidden, and this class never shows it again.
        hxzf_ll.setVisibility(View.GONE);
    }

    /**
     * A field initializer runs when the object is constructed, so this listener exists before
     * initView attaches it, even though it is declared below.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Reset runs before the switch, so an unmatched id would leave both markers cleared
            // and the channel unchanged.
            Reset();
            switch (id) {
                case R.id.xuanzhe_img:
                    xuanzhe_img1.setBackgroundResource(R.drawable.xuanzhong);
                    mPresenter.setChannel(0);
                    break;
                case R.id.xuanzhe_img2:
                    xuanzhe_img2.setBackgroundResource(R.drawable.xuanzhong);
                    mPresenter.setChannel(1);
                    break;
                default:
                    break;
            }

        }
    };

    private void Reset() {
        xuanzhe_img1.setBackgroundResource(R.drawable.weixuanzhong);
        xuanzhe_img2.setBackgroundResource(R.drawable.weixuanzhong);
    }

    /**
     * super runs first; the result is then forwarded so that the presenter can handle the Ping++
     * payment outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMoney(String money) {
        // Shows the amount with a yen sign in front, for example "12.50" becomes "¥12.50". The
        // string is not formatted further.
        money_tv1.setText("¥" + money);
    }

    @Override
    public void startPay(final String ch) {
        // ch is passed unchanged to Ping++, which opens its payment flow and returns the result
        // through onActivityResult.
        Pingpp.createPayment(this,ch);
    }

    /**
     * Order matters. An open CashAccountActivity is closed by class name before a new one is
     * started. Then RechargeActivity is closed, and this screen finishes last.
     */
    @Override
    public void startMine() {
        GActivityManager.closeActivityByName("com.pellavia.mfexam.view.CashAccountActivity");
        launchActivity(new Intent(getContext(), CashAccountActivity.class));
        GActivityManager.closeActivityByName("com.pellavia.mfexam.view.RechargeActivity");
        killMyself();
    }
}
