package com.pellavia.mfexam.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.view.CashAccountActivity;
import com.pellavia.mfexam.view.CouponActivity;
import com.pellavia.mfexam.view.PayActivity;
import com.pellavia.mfexam.view.RechargeActivity;
import com.pellavia.www.mfst.yaoshi.R;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.State;

/**
 * The cash account, recharge, payment and coupon screens of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoneyTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginSeedUser();
    }

    @Test
    public void cashAccountShowsBalanceAndOpensRecharge() {
        CashAccountActivity account = Robolectric.setupActivity(CashAccountActivity.class);
        TextView money = account.findViewById(R.id.money_tv);
        TestSupport.waitFor(() -> money.length() > 0);
        assertEquals("100.0", money.getText().toString());

        account.findViewById(R.id.recharge_tv).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeRefusesNoAmountAndOpensPayWithTheTile() {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        click(recharge, R.id.money_next_tv);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        click(recharge, R.id.money3);
        click(recharge, R.id.money_next_tv);
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        assertEquals("¥30", ((TextView) pay.findViewById(R.id.money_num_tv1)).getText().toString());
    }

    @Test
    public void typedAmountAndTileReplaceEachOther() {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        TextView tile = recharge.findViewById(R.id.money5);
        EditText field = recharge.findViewById(R.id.money_edit);
        click(recharge, R.id.money5);
        assertEquals(recharge.getResources().getColor(R.color.white), tile.getCurrentTextColor());

        // Typing takes the highlight off the tile and the typed amount counts.
        field.setText("15");
        assertEquals(recharge.getResources().getColor(R.color.light_blue), tile.getCurrentTextColor());
        assertEquals(15, nextAmount(recharge));

        // A tile empties the field and its amount counts again.
        click(recharge, R.id.money2);
        assertEquals("", field.getText().toString());
        assertEquals(20, nextAmount(recharge));

        // A typed 0 is refused, asking for a typed amount.
        field.setText("0");
        click(recharge, R.id.money_next_tv);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void payChargesTheChosenChannelStaysWhenUnpaidAndReturnsToTheAccountOnSuccess() {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        Intent intent = new Intent(recharge, PayActivity.class).putExtra("money_key", 50);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("¥50", ((TextView) pay.findViewById(R.id.money_num_tv1)).getText().toString());

        click(pay, R.id.zfb_ll);
        assertEquals(R.drawable.xuanzhong, drawableOf(pay, R.id.xuanzhe_img2));
        assertEquals(R.drawable.weixuanzhong, drawableOf(pay, R.id.xuanzhe_img));
        click(pay, R.id.quedingzhifu_tv);
        TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent payment = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        JsonObject charge = new com.google.gson.Gson().fromJson(payment.getStringExtra("charge"), JsonObject.class);
        assertEquals(50, charge.get("amount").getAsInt());
        assertEquals("alipay", charge.get("channel").getAsString());

        // The stand-in answers unpaid: a message, and the screen stays.
        PaymentActivity service = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(pay).receiveResult(payment, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        assertEquals("支付未成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertFalse(recharge.isFinishing());
        assertEquals(100.0, State.get().users.get(TestSupport.MOBILE).money, 0);

        shadowOf(pay).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertTrue(pay.isFinishing());
        assertTrue(recharge.isFinishing());
        assertEquals(CashAccountActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chargeWithoutAnAmountIsRefusedByTheBackend() {
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        click(pay, R.id.quedingzhifu_tv);
        TestSupport.waitFor(() -> "请选择充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
    }

    @Test
    public void couponTabsListEachTypeShowEmptyAndReloadOnPull() {
        CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
        ViewGroup tabs = coupons.findViewById(R.id.tabs);
        assertEquals("未使用", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已使用", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("已过期", ((TextView) tabs.getChildAt(2)).getText().toString());

        RecyclerView unused = list(coupons, 0), used = list(coupons, 1), expired = list(coupons, 2);
        TestSupport.waitFor(() -> texts(unused).contains("视频课程券") && texts(used).contains("充值返券")
                && texts(expired).contains("暂无优惠券"));
        assertTrue(texts(unused).contains("新用户优惠券"));
        assertFalse(texts(used).contains("新用户优惠券"));

        // A coupon that expired since: pulling the expired tab reloads it.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("mobile", TestSupport.MOBILE);
        coupon.addProperty("type", 3);
        coupon.addProperty("name", "过期体验券");
        coupon.addProperty("money", "3");
        State.get().seed.getAsJsonArray("coupons").add(coupon);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) expired.getParent();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        TestSupport.waitFor(() -> texts(expired).contains("过期体验券"));
        assertFalse(texts(expired).contains("暂无优惠券"));
    }

    /** Clicks a view and lets the debounced click listeners take clicks again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The amount that 下一步 hands to the pay screen. */
    private static int nextAmount(RechargeActivity recharge) {
        click(recharge, R.id.money_next_tv);
        return shadowOf(recharge).getNextStartedActivity().getIntExtra("money_key", -1);
    }

    private static int drawableOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The RecyclerView of the coupon tab at position. */
    private static RecyclerView list(CouponActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("COUPON_TYPE_KEY") == position) {
                SwipeRefreshLayout swipe = ((EasyRecyclerView) fragment.getView()).getSwipeToRefresh();
                for (int i = 0; i < swipe.getChildCount(); i++) {
                    if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no tab " + position);
    }

    /** The texts the list shows. */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
