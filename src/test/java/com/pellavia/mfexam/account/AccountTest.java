/*
 * Drives the login, quick-login, register, personal-centre, nickname, password and phone-change
 * screens under Robolectric with the main looper paused. Each test starts from the seeded backend
 * and works through the TestSupport helpers to type and click. It waits on the looper for server
 * answers, reads verification codes from the dialog shown after a code request, and checks toasts,
 * started activities and the stored user.
 */
package com.pellavia.mfexam.account;

import static com.pellavia.mfexam.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.*;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The account screens as the app joins them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {

    @Before
    public void setUp() {
        // Resets the backend to its seed before each test, so accounts that one test registers or
        // changes do not leak into the next.
        startServer();
    }

    @Test
    public void loginWithPasswordThenHomeOpensPersonalCenter() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no user logged in, the header button starts the login screen, which is launched
        // from the intent MainActivity recorded.
        click(main, R.id.right_img);
        LoginActivity login = launch(LoginActivity.class, next(main));

        login(login, MOBILE, "000000");
        // The server's refusal arrives asynchronously, so the test waits for its toast before
        // checking that nothing was stored.
        waitForToast("手机号或密码错误");
        assertFalse(UserInfoUtils.getInstance().getUserLoginStatus());

        login(login, MOBILE, PWD);
        waitFor(login::isFinishing);
        assertEquals("药师小王", UserInfoUtils.getInstance().readUserInfo().nickName);
        // The same button now leads to the personal centre, so the home screen reads the login
        // state at click time.
        click(main, R.id.right_img);
        assertEquals(PersonalCenterActivity.class.getName(), started(main));
    }

    @Test
    public void quickLoginWithShownCodeReturnsHome() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.quick_login_tv);
        QuickLoginActivity quick = launch(QuickLoginActivity.class, next(login));

        click(quick, R.id.get_verificationcode_btn);
        // The empty-phone check happens before any request, so the toast is there without waiting.
        assertEquals("请输入手机号", toast());
        type(quick, R.id.phone_number_edit, MOBILE);
        click(quick, R.id.get_verificationcode_btn);
        type(quick, R.id.verification_code_edit, codeFromDialog());
        click(quick, R.id.determine_btnn);
        waitFor(quick::isFinishing);

        assertEquals(MOBILE, UserInfoUtils.getInstance().readUserInfo().mobile);
        Intent home = next(quick);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // After the home screen is launched from that intent, the login screen left underneath
        // must be finishing as well.
        launch(MainActivity.class, home);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredAccountCanLogIn() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.phone_bind_edit, "13700000000");
        click(register, R.id.get_verificationcode_btn);
        type(register, R.id.message_verificationcode_edit, codeFromDialog());
        type(register, R.id.edit_passworld_edit, "abc123");
        click(register, R.id.determine_register_btn);
        waitFor(register::isFinishing);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login(login, "13700000000", "abc123");
        waitFor(login::isFinishing);
        assertEquals("13700000000", UserInfoUtils.getInstance().readUserInfo().mobile);
    }

    @Test
    public void personalCenterShowsUserOpensScreensAndLogsOut() throws InterruptedException {
        loginSeedUser();
        ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity center = controller.get();
        // The screen asks the server for the user when it starts; the stored money turning into
        // the seed's value shows that the answer was saved.
        waitFor(() -> "100.0".equals(UserInfoUtils.getInstance().readUserInfo().money));
        assertEquals("药师小王", text(center, R.id.nickname_tv));
        assertEquals(MOBILE, text(center, R.id.phone_tv));

        int[] rows = {R.id.name_row, R.id.phone_row, R.id.pwd_row, R.id.cash_row, R.id.coupon_row};
        Class<?>[] screens = {UpdataNameActivity.class, UpdataPhoneActivity.class, UpdataPwdActivity.class,
                CashAccountActivity.class, CouponActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(center, rows[i]);
            assertEquals(screens[i].getName(), started(center));
        }
        controller.pause().resume();
        Thread.sleep(500); // the userInfo answer asked on resume waits in the main looper; logging out must drop it
        // Clicked with performClick rather than click, so the looper is not idled first and the
        // held userInfo answer is still pending when logout runs; the idle after lets it arrive,
        // and the login state must stay false.
        center.findViewById(R.id.logout_btn).performClick();
        idle();
        assertFalse(UserInfoUtils.getInstance().getUserLoginStatus());
        assertTrue(center.isFinishing());
    }

    @Test
    public void nicknameIsSavedAndShownInPersonalCenter() {
        loginSeedUser();
        PersonalCenterActivity center = Robolectric.setupActivity(PersonalCenterActivity.class);
        click(center, R.id.name_row);
        // The name row starts the editor for a result; the request intent is kept so the result
        // can be fed back to the centre below.
        ShadowActivity.IntentForResult forResult = shadowOf(center).getNextStartedActivityForResult();
        UpdataNameActivity name = launch(UpdataNameActivity.class, forResult.intent);
        assertEquals("药师小王", text(name, R.id.update_name));

        // A name made of a single space is refused at once, the same as an empty one.
        type(name, R.id.update_name, " ");
        click(name, R.id.updatesave_tv);
        assertEquals("请输入昵称", toast());
        type(name, R.id.update_name, "王药师");
        click(name, R.id.updatesave_tv);
        waitFor(name::isFinishing);

        // Robolectric does not pass results between activities on its own, so the editor's result
        // code and intent are handed to the centre here.
        shadowOf(center).receiveResult(forResult.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王药师", text(center, R.id.nickname_tv));
        assertEquals("王药师", UserInfoUtils.getInstance().readUserInfo().nickName);
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() {
        loginSeedUser();
        UpdataPwdActivity pwd = Robolectric.setupActivity(UpdataPwdActivity.class);
        // Mismatched new passwords are caught locally, so their toast is checked at once; the
        // server judges the wrong old password, which needs waitForToast.
        changePwd(pwd, PWD, "654321", "654322");
        assertEquals("两次输入的新密码不一致", toast());
        changePwd(pwd, "111111", "654321", "654321");
        waitForToast("原密码错误");
        changePwd(pwd, PWD, "654321", "654321");
        waitFor(pwd::isFinishing);

        // After logging out, the old password must fail and the new one succeed, proving the
        // change reached the backend.
        UserInfoUtils.getInstance().logout();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login(login, MOBILE, PWD);
        waitForToast("手机号或密码错误");
        login(login, MOBILE, "654321");
        waitFor(login::isFinishing);
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewPhone() {
        loginSeedUser();
        UpdataPhoneActivity step1 = Robolectric.setupActivity(UpdataPhoneActivity.class);
        assertTrue(text(step1, R.id.textView1).contains(MOBILE));
        type(step1, R.id.phone_bind_edit, "13900000001");
        click(step1, R.id.next_tv);
        assertEquals("请输入当前绑定的手机号", toast());
        type(step1, R.id.phone_bind_edit, MOBILE);
        click(step1, R.id.next_tv);
        // Step one sends a code to the current phone; its dialog is closed but the code is not
        // used, and step two asks for another.
        codeFromDialog();

        UpdataPhoneActivity2 step2 = launch(UpdataPhoneActivity2.class, next(step1));
        click(step2, R.id.textView2);
        String code = codeFromDialog();
        // Requesting the code starts a 60-second countdown; idling 61 seconds of looper time
        // brings the resend button back.
        assertEquals("60s", text(step2, R.id.textView22));
        idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, step2.findViewById(R.id.textView2).getVisibility());
        type(step2, R.id.phone_bind_edit, code);
        click(step2, R.id.next_tv);
        waitFor(step2::isFinishing);

        NewMobilePhoneActivity step3 = launch(NewMobilePhoneActivity.class, next(step2));
        type(step3, R.id.phone_number_edit, "13700000009");
        click(step3, R.id.get_verificationcode_btn);
        type(step3, R.id.verification_code_edit, codeFromDialog());
        click(step3, R.id.determine_btn);
        waitFor(step3::isFinishing);
        assertEquals("13700000009", UserInfoUtils.getInstance().readUserInfo().mobile);
        UserInfoUtils.getInstance().logout();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login(login, MOBILE, PWD);
        waitForToast("手机号或密码错误");
    }

    @Test
    public void onlyTheLastCodeSentRegisters() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.phone_bind_edit, "13700000000");
        click(register, R.id.get_verificationcode_btn);
        // Two requests for the same phone; only the second code is valid, so entering the first
        // must be refused and no screen started.
        String first = codeFromDialog();
        click(register, R.id.get_verificationcode_btn);
        codeFromDialog();
        type(register, R.id.edit_passworld_edit, "abc123");
        type(register, R.id.message_verificationcode_edit, first);
        click(register, R.id.determine_register_btn);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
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

    /** Waits for the code dialog, reads its code and presses OK. */
    private static String codeFromDialog() {
        // dialog returns the latest AlertDialog ever shown, so the isShowing check makes a later
        // call wait for a new code dialog instead of returning one already closed.
        waitFor(() -> dialog(AlertDialog.class) != null && dialog(AlertDialog.class).isShowing());
        AlertDialog dialog = dialog(AlertDialog.class);
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        // The message must be the code prefix followed by 4 to 6 digits; the substring below drops
        // the prefix and returns just the digits.
        assertTrue(message, message.matches("验证码：\\d{4,6}"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return message.substring("验证码：".length());
    }
}
