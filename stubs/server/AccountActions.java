package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The backend's account actions. A code is good once, while it is the last one sent to its phone. */
class AccountActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, ExamServer.Action> actions) {
        actions.put("userInfo", r -> user(r.user()));
        actions.put("sendCode", r -> {
            String mobile = r.required("mobile");
            String code;
            do {
                code = String.valueOf(100000 + RANDOM.nextInt(900000));
            } while (code.equals(codes().get(mobile)));
            codes().put(mobile, code);
            return code;
        });
        actions.put("register", r -> {
            String mobile = r.required("mobile");
            String pwd = r.required("pwd");
            if (State.get().users.containsKey(mobile)) {
                throw new ApiException(409, "该手机号已注册");
            }
            useCode(mobile, r.required("code"));
            State.User user = new State.User();
            user.mobile = mobile;
            user.pwd = pwd;
            user.nickName = mobile;
            user.img = "";
            State.get().users.put(mobile, user);
            return user(user);
        });
        actions.put("login", r -> {
            State.User user = State.get().users.get(r.required("mobile"));
            if (user == null || !user.pwd.equals(r.required("pwd"))) {
                throw new ApiException(403, "手机号或密码错误");
            }
            return user(user);
        });
        actions.put("quickLogin", r -> {
            String mobile = r.required("mobile");
            State.User user = State.get().users.get(mobile);
            if (user == null) {
                throw new ApiException(404, "该手机号未注册");
            }
            useCode(mobile, r.required("code"));
            return user(user);
        });
        actions.put("updateName", r -> {
            State.User user = r.user();
            user.nickName = r.required("nickName");
            return user(user);
        });
        actions.put("updatePwd", r -> {
            State.User user = r.user();
            if (!user.pwd.equals(r.required("oldPwd"))) {
                throw new ApiException(403, "原密码错误");
            }
            user.pwd = r.required("newPwd");
            return user(user);
        });
        actions.put("checkCode", r -> {
            State.User user = r.user();
            useCode(user.mobile, r.required("code"));
            return user(user);
        });
        actions.put("bindPhone", r -> {
            State.User user = r.user();
            String newMobile = r.required("newMobile");
            if (State.get().users.containsKey(newMobile)) {
                throw new ApiException(409, "该手机号已被绑定");
            }
            useCode(newMobile, r.required("code"));
            State.get().users.remove(user.mobile);
            user.mobile = newMobile;
            State.get().users.put(newMobile, user);
            return user(user);
        });
    }

    /** The last code sent, by phone. */
    private static Map<String, String> codes() {
        return State.get().store("codes", HashMap::new);
    }

    private static void useCode(String mobile, String code) throws ApiException {
        if (!code.equals(codes().get(mobile))) {
            throw new ApiException(400, "验证码错误");
        }
        codes().remove(mobile);
    }

    /** The user as the app's UserEntity reads it (no password). */
    private static Map<String, Object> user(State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", user.mobile);
        data.put("nickName", user.nickName);
        data.put("img", user.img);
        data.put("money", user.money);
        return data;
    }
}
