package server;

import java.util.List;
import java.util.Map;

/**
 * The query parameters of one call, with the checks every action shares.
 */
public class Request {
    private final Map<String, String> params;

    Request(Map<String, String> params) {
        this.params = params;
    }

    /** The parameter, or null when the call has none. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter; a call without it (or with it empty) is refused. */
    public String required(String name) throws ApiException {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(400, "缺少参数 " + name);
        }
        return value.trim();
    }

    public int intParam(String name, int defaultValue) throws ApiException {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(400, "参数 " + name + " 不是数字");
        }
    }

    /** The list's page (from 1) that the call's page parameter names, of size items. */
    public <T> List<T> page(List<T> list, int size) throws ApiException {
        int from = Math.min(list.size(), Math.max(0, (intParam("page", 1) - 1) * size));
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** The user the call's mobile names; a call without one, or for an unknown one, is refused. */
    public State.User user() throws ApiException {
        String mobile = params.get("mobile");
        if (mobile == null || mobile.isEmpty()) {
            throw new ApiException(401, "请登录");
        }
        State.User user = State.get().users.get(mobile);
        if (user == null) {
            throw new ApiException(404, "用户不存在");
        }
        return user;
    }
}
