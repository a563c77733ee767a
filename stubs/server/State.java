package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The backend's memory: the seed (seed.json) and what calls have stored since. reset() starts over.
 */
public class State {
    private static State current;

    /** The seed as read, for the parts only one area reads. */
    public final JsonObject seed;
    /** Registered users by mobile. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Each area's own stored data, by a name the area chooses. */
    private final Map<String, Object> store = new HashMap<>();

    /** A user and what the user did. */
    public static class User {
        public String mobile;
        public String pwd;
        public String nickName;
        public String img;
        public double money;
        /** Ids of the books the user keeps. */
        public List<String> books = new ArrayList<>();
        /** The user's latest practice answer by question id. */
        public Map<String, String> answers = new HashMap<>();
        /** How often the user answered a question wrong, by question id. */
        public Map<String, Integer> errors = new HashMap<>();
    }

    private State(JsonObject seed) {
        this.seed = seed;
        User[] seeded = new Gson().fromJson(seed.get("users"), User[].class);
        for (User user : seeded) {
            users.put(user.mobile, user);
        }
    }

    public static synchronized State get() {
        if (current == null) {
            reset();
        }
        return current;
    }

    public static synchronized void reset() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/server/seed.json"),
                StandardCharsets.UTF_8)) {
            current = new State(new Gson().fromJson(reader, JsonObject.class));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
    }

    /** An area's stored data under name, made by init the first time. */
    @SuppressWarnings("unchecked")
    public <T> T store(String name, Supplier<T> init) {
        return (T) store.computeIfAbsent(name, k -> init.get());
    }
}
