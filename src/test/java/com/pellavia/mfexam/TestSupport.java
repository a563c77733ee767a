package com.pellavia.mfexam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

import java.util.function.BooleanSupplier;

import server.ExamServer;

/**
 * What the screen tests share: the backend replacement started once and reset to its seed, and
 * waiting on the main looper until a backend answer has arrived.
 */
public class TestSupport {
    /** The seed's user (stubs/server/seed.json). */
    public static final String MOBILE = "13800000000";
    public static final String PWD = "123456";

    public static void startServer() {
        ExamServer.startOnce();
        ExamServer.reset();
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
