package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The backend's money actions: a recharge order (never paid here) and the user's coupons. */
class MoneyActions {
    private static final int PAGE_SIZE = 10;

    static void register(Map<String, ExamServer.Action> actions) {
        actions.put("charge", MoneyActions::charge);
        actions.put("coupons", MoneyActions::coupons);
    }

    /** A new unpaid order for money (yuan) through channel; answers it as the charge text the billing service takes. */
    private static Object charge(Request request) throws ApiException {
        request.user();
        int money = request.intParam("money", 0);
        if (money <= 0) {
            throw new ApiException(400, "请选择充值金额");
        }
        String channel = request.required("channel");
        if (!channel.equals("wx") && !channel.equals("alipay")) {
            throw new ApiException(400, "不支持的支付方式");
        }
        List<JsonObject> charges = State.get().store("charges", ArrayList::new);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + (charges.size() + 1));
        charge.addProperty("amount", money);
        charge.addProperty("channel", channel);
        charge.addProperty("paid", false);
        charges.add(charge);
        return charge.toString();
    }

    /** The user's coupons of type (1 unused, 2 used, 3 expired), page by page. */
    private static Object coupons(Request request) throws ApiException {
        State.User user = request.user();
        int type = request.intParam("type", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : State.get().seed.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("mobile").getAsString().equals(user.mobile) && coupon.get("type").getAsInt() == type) {
                found.add(coupon);
            }
        }
        return request.page(found, PAGE_SIZE);
    }
}
