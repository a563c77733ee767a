package com.pellavia.mfexam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ExamServer;

/**
 * What the screen tests share: the backend replacement started once and reset to its seed (and
 * ButterKnife's click guard on again), and waiting on the main looper until a backend answer has arrived.
 */
public class TestSupport {
    /** The seed's user (stubs/server/seed.json). */
    public static final String MOBILE = "13800000000";
    public static final String PWD = "123456";

    public static void startServer() {
        ExamServer.startOnce();
        ExamServer.reset();
        // ButterKnife's click guard is static: a test that ends right after a click leaves it off.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Stores the seed's user as logged in, as LoginActivity does after `login`. */
    public static void loginSeedUser() {
        UserEntity user = new UserEntity();
        user.mobile = MOBILE;
        user.nickName = "药师小王";
        UserInfoUtils.getInstance().saveUserInfo(user);
    }
}
