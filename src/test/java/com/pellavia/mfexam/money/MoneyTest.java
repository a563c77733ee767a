/*
 * Tests the money screens of a logged-in seed user against the local backend: the balance and
 * recharge link, amount choice in recharge, channel choice and result handling in pay, and the
 * coupon tabs. The Ping++ PaymentActivity is launched from the captured intent, and its result is
 * passed back to PayActivity by hand with receiveResult. The helpers locate the coupon tab lists
 * by fragment argument and read drawable resource ids from view backgrounds.
 */
package com.pellavia.mfexam.money;

import static com.pellavia.mfexam.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.view.CashAccountActivity;
import com.pellavia.mfexam.view.CouponActivity;
import com.pellavia.mfexam.view.PayActivity;
import com.pellavia.mfexam.view.RechargeActivity;
import com.pellavia.www.mfst.yaoshi.R;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.State;

/**
 * The cash account, recharge, payment and coupon screens of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoneyTest {

    @Before
    public void setUp() {
        startServer();
        // Every screen here needs a user, so login happens before each test.
        loginSeedUser();
    }

    @Test
    public void cashAccountShowsBalanceAndOpensRecharge() {
        CashAccountActivity account = Robolectric.setupActivity(CashAccountActivity.class);
        TextView money = account.findViewById(R.id.money_tv);
        // The balance is filled asynchronously; the test waits for any text before comparing with
        // the seeded 100.0.
        waitFor(() -> money.length() > 0);
        assertEquals("100.0", money.getText().toString());
        click(account, R.id.recharge_tv);
        assertEquals(RechargeActivity.class.getName(), started(account));
    }

    @Test
    public void rechargeTakesATileOrATypedAmountAndRefusesNone() {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        // With no tile chosen and nothing typed, the next button only toasts and starts no
        // activity.
        click(recharge, R.id.money_next_tv);
        assertEquals("请选择充值金额", toast());
        assertNull(next(recharge));

        TextView tile = recharge.findViewById(R.id.money5);
        // A chosen tile turns its text white. Typing an amount deselects it back to light blue,
        // and the typed 15 is the amount that gets sent.
        click(recharge, R.id.money5);
        assertEquals(recharge.getResources().getColor(R.color.white), tile.getCurrentTextColor());
        type(recharge, R.id.money_edit, "15");
        assertEquals(recharge.getResources().getColor(R.color.light_blue), tile.getCurrentTextColor());
        assertEquals(15, nextAmount(recharge));
        // Picking a tile clears the typed amount; money3 carries 30, shown as "¥30" on the pay
        // screen.
        click(recharge, R.id.money3);
        assertEquals("", text(recharge, R.id.money_edit));
        Intent pay = nextIntent(recharge);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥30", text(launch(PayActivity.class, pay), R.id.money_num_tv1));
    }

    @Test
    public void payChargesTheChosenChannelStaysWhenUnpaidAndReturnsToTheAccountOnSuccess() {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        Intent intent = new Intent(recharge, PayActivity.class).putExtra("money_key", 50);
        PayActivity pay = launch(PayActivity.class, intent);
        // Choosing zfb_ll marks the second channel image and unmarks the first; the charge then
        // carries channel "alipay".
        click(pay, R.id.zfb_ll);
        assertEquals(R.drawable.xuanzhong, drawableOf(pay, R.id.xuanzhe_img2));
        assertEquals(R.drawable.weixuanzhong, drawableOf(pay, R.id.xuanzhe_img));
        click(pay, R.id.quedingzhifu_tv);
        // The charge is fetched from the backend before PaymentActivity is started for a result,
        // hence the wait.
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent payment = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        JsonObject charge = new Gson().fromJson(payment.getStringExtra("charge"), JsonObject.class);
        assertEquals(50, charge.get("amount").getAsInt());
        assertEquals("alipay", charge.get("channel").getAsString());

        PaymentActivity service = launch(PaymentActivity.class, payment);
        // PaymentActivity's own result without a payment yields "支付未成功". The pay screen stays open
        // and the server balance is still 100.0.
        shadowOf(pay).receiveResult(payment, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        assertEquals("支付未成功", toast());
        assertFalse(pay.isFinishing());
        assertEquals(100.0, State.get().users.get(MOBILE).money, 0);

        // A "success" pay_result finishes both pay and recharge and opens the cash account.
        shadowOf(pay).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertTrue(pay.isFinishing());
        assertTrue(recharge.isFinishing());
        assertEquals(CashAccountActivity.class.getName(), started(pay));
    }

    @Test
    public void couponTabsListEachTypeShowEmptyAndReloadOnPull() {
        CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
        // The tab strip's texts must list the three coupon states in this order.
        assertEquals("[未使用, 已使用, 已过期]", texts(coupons.findViewById(R.id.tabs)).toString());
        EasyRecyclerView unused = tab(coupons, 0), used = tab(coupons, 1), expired = tab(coupons, 2);
        waitFor(() -> shows(unused, "视频课程券") && shows(used, "充值返券")
                && shows(expired, "暂无优惠券"));
        assertFalse(shows(used, "新用户优惠券"));

        // Setting the first coupon's type to 3 moves it into the expired tab (position 2), which
        // shows it only after a pull reloads that list.
        State.get().seed.getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("type", 3);
        pull(expired);
        waitFor(() -> shows(expired, "新用户优惠券"));
    }

    private static Intent nextIntent(RechargeActivity recharge) {
        click(recharge, R.id.money_next_tv);
        return next(recharge);
    }

    /** The amount that 下一步 hands to the pay screen. */
    private static int nextAmount(RechargeActivity recharge) {
        // -1 is the getIntExtra default, returned if money_key is absent.
        return nextIntent(recharge).getIntExtra("money_key", -1);
    }

    private static int drawableOf(Activity activity, int id) {
        // Returns the resource id the background drawable was inflated from.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static boolean shows(EasyRecyclerView tab, String text) {
        // Joins every text in the tab's list and checks for the substring.
        return texts(list(tab)).toString().contains(text);
    }

    /** The list of the coupon tab at position. */
    private static EasyRecyclerView tab(CouponActivity activity, int position) {
        // Each coupon fragment holds its tab position under COUPON_TYPE_KEY, and its root view is
        // the EasyRecyclerView.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("COUPON_TYPE_KEY") == position) {
                return (EasyRecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no tab " + position);
    }
}
