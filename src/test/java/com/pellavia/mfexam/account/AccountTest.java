package com.pellavia.mfexam.account;

import static com.pellavia.mfexam.TestSupport.MOBILE;
import static com.pellavia.mfexam.TestSupport.PWD;
import static com.pellavia.mfexam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.CashAccountActivity;
import com.pellavia.mfexam.view.CouponActivity;
import com.pellavia.mfexam.view.LoginActivity;
import com.pellavia.mfexam.view.MainActivity;
import com.pellavia.mfexam.view.NewMobilePhoneActivity;
import com.pellavia.mfexam.view.PersonalCenterActivity;
import com.pellavia.mfexam.view.QuickLoginActivity;
import com.pellavia.mfexam.view.RegisterActivity;
import com.pellavia.mfexam.view.UpdataNameActivity;
import com.pellavia.mfexam.view.UpdataPhoneActivity;
import com.pellavia.mfexam.view.UpdataPhoneActivity2;
import com.pellavia.mfexam.view.UpdataPwdActivity;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The account screens as the app joins them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void loginWithPasswordThenHomeOpensPersonalCenter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.right_img);
        LoginActivity login = start(LoginActivity.class, next(main));

        login(login, MOBILE, "000000");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoUtils.getInstance().getUserLoginStatus());

        login(login, MOBILE, PWD);
        waitFor(login::isFinishing);
        assertEquals("药师小王", UserInfoUtils.getInstance().readUserInfo().nickName);
        click(main, R.id.right_img);
        assertEquals(PersonalCenterActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void quickLoginWithShownCodeReturnsHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.quick_login_tv);
        QuickLoginActivity quick = start(QuickLoginActivity.class, next(login));

        click(quick, R.id.get_verificationcode_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(quick, R.id.phone_number_edit, MOBILE);
        click(quick, R.id.get_verificationcode_btn);
        type(quick, R.id.verification_code_edit, codeFromDialog());
        click(quick, R.id.determine_btnn);
        waitFor(quick::isFinishing);

        assertEquals(MOBILE, UserInfoUtils.getInstance().readUserInfo().mobile);
        Intent home = next(quick);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        start(MainActivity.class, home);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredAccountCanLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_bind_edit, "13700000000");
        click(register, R.id.get_verificationcode_btn);
        type(register, R.id.message_verificationcode_edit, codeFromDialog());
        type(register, R.id.edit_passworld_edit, "abc123");
        click(register, R.id.determine_register_btn);
        waitFor(register::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "13700000000", "abc123");
        waitFor(login::isFinishing);
        assertEquals("13700000000", UserInfoUtils.getInstance().readUserInfo().mobile);
    }

    @Test
    public void personalCenterShowsUserOpensScreensAndLogsOut() {
        TestSupport.loginSeedUser();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        waitFor(() -> "100.0".equals(UserInfoUtils.getInstance().readUserInfo().money));
        assertEquals("药师小王", text(center, R.id.nickname_tv));
        assertEquals(MOBILE, text(center, R.id.phone_tv));

        int[] rows = {R.id.name_row, R.id.phone_row, R.id.pwd_row, R.id.cash_row, R.id.coupon_row};
        Class<?>[] screens = {UpdataNameActivity.class, UpdataPhoneActivity.class, UpdataPwdActivity.class,
                CashAccountActivity.class, CouponActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(center, rows[i]);
            assertEquals(screens[i].getName(), next(center).getComponent().getClassName());
        }
        click(center, R.id.logout_btn);
        assertFalse(UserInfoUtils.getInstance().getUserLoginStatus());
        assertTrue(center.isFinishing());
    }

    @Test
    public void nicknameIsSavedAndShownInPersonalCenter() {
        TestSupport.loginSeedUser();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(center, R.id.name_row);
        ShadowActivity.IntentForResult forResult = shadowOf(center).getNextStartedActivityForResult();
        UpdataNameActivity name = start(UpdataNameActivity.class, forResult.intent);
        assertEquals("药师小王", text(name, R.id.update_name));

        type(name, R.id.update_name, " ");
        click(name, R.id.updatesave_tv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.update_name, "王药师");
        click(name, R.id.updatesave_tv);
        waitFor(name::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        shadowOf(center).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("王药师", text(center, R.id.nickname_tv));
        assertEquals("王药师", UserInfoUtils.getInstance().readUserInfo().nickName);
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() {
        TestSupport.loginSeedUser();
        UpdataPwdActivity pwd = Robolectric.buildActivity(UpdataPwdActivity.class).setup().get();
        changePwd(pwd, PWD, "654321", "654322");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        changePwd(pwd, "111111", "654321", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        changePwd(pwd, PWD, "654321", "654321");
        waitFor(pwd::isFinishing);

        UserInfoUtils.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, MOBILE, PWD);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(login, MOBILE, "654321");
        waitFor(login::isFinishing);
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewPhone() {
        TestSupport.loginSeedUser();
        UpdataPhoneActivity step1 = Robolectric.buildActivity(UpdataPhoneActivity.class).setup().get();
        assertTrue(text(step1, R.id.textView1).contains(MOBILE));
        type(step1, R.id.phone_bind_edit, "13900000001");
        click(step1, R.id.next_tv);
        assertEquals("请输入当前绑定的手机号", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.phone_bind_edit, MOBILE);
        click(step1, R.id.next_tv);
        codeFromDialog();

        UpdataPhoneActivity2 step2 = start(UpdataPhoneActivity2.class, next(step1));
        click(step2, R.id.textView2);
        String code = codeFromDialog();
        assertEquals(View.VISIBLE, step2.findViewById(R.id.textView22).getVisibility());
        assertEquals("60s", text(step2, R.id.textView22));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, step2.findViewById(R.id.textView2).getVisibility());
        type(step2, R.id.phone_bind_edit, code);
        click(step2, R.id.next_tv);
        waitFor(step2::isFinishing);

        NewMobilePhoneActivity step3 = start(NewMobilePhoneActivity.class, next(step2));
        type(step3, R.id.phone_number_edit, "13700000009");
        click(step3, R.id.get_verificationcode_btn);
        type(step3, R.id.verification_code_edit, codeFromDialog());
        click(step3, R.id.determine_btn);
        waitFor(step3::isFinishing);
        assertEquals("13700000009", UserInfoUtils.getInstance().readUserInfo().mobile);

        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        waitFor(() -> "100.0".equals(UserInfoUtils.getInstance().readUserInfo().money));
        assertEquals("13700000009", text(center, R.id.phone_tv));
        UserInfoUtils.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, MOBILE, PWD);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyTheLastCodeSentRegisters() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_bind_edit, "13700000000");
        click(register, R.id.get_verificationcode_btn);
        String first = codeFromDialog();
        click(register, R.id.get_verificationcode_btn);
        codeFromDialog();
        type(register, R.id.edit_passworld_edit, "abc123");
        type(register, R.id.message_verificationcode_edit, first);
        click(register, R.id.determine_register_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.phone_bind_edit, MOBILE);
        click(register, R.id.get_verificationcode_btn);
        type(register, R.id.message_verificationcode_edit, codeFromDialog());
        click(register, R.id.determine_register_btn);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void login(LoginActivity login, String phone, String pwd) {
        type(login, R.id.login_phone_edit, phone);
        type(login, R.id.login_pwd_edit, pwd);
        click(login, R.id.login_btn);
    }

    private static void changePwd(UpdataPwdActivity pwd, String old, String newPwd, String again) {
        type(pwd, R.id.phone_bind_edit, old);
        type(pwd, R.id.message_verificationcode_edit, newPwd);
        type(pwd, R.id.edit_new_passworld_edit, again);
        click(pwd, R.id.modify_queding);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the code dialog, reads its code and presses OK. */
    private static String codeFromDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.matches("验证码：\\d{4,6}"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message.substring("验证码：".length());
    }
}
