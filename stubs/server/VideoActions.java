package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The backend's video and ranking actions; a category's videos are its own and its children's. */
class VideoActions {
    private static final Gson GSON = new Gson();

    /** A category as sent: its counts, and its children (none for a child). */
    static class Category {
        String cid;
        String catname;
        String alreadycount;
        String num;
        List<Category> children;
    }

    /** A video as seeded and sent. */
    static class Video {
        String id;
        String cid;
        String mark;
        String url;
        String price;
        int freetime;
    }

    /** One ranking row. */
    static class Rank {
        String rank;
        String nickName;
        String img;
        int score;
    }

    static class Ranking {
        List<Rank> list = new ArrayList<>();
        Rank mine;
    }

    static void register(Map<String, ExamServer.Action> actions) {
        actions.put("videoCategory", r -> {
            Set<String> bought = bought(r.param("mobile"));
            List<Category> categories = seed("videoCategories", Category[].class);
            for (Category group : categories) {
                List<String> cids = new ArrayList<>();
                cids.add(group.cid);
                if (group.children == null) {
                    group.children = new ArrayList<>();
                }
                for (Category child : group.children) {
                    count(child, List.of(child.cid), bought);
                    cids.add(child.cid);
                }
                count(group, cids, bought);
            }
            return categories;
        });
        actions.put("vedioList", r -> {
            String cid = r.required("cid");
            Set<String> bought = bought(r.param("mobile"));
            List<String> cids = new ArrayList<>();
            cids.add(cid);
            for (Category group : seed("videoCategories", Category[].class)) {
                if (group.cid.equals(cid) && group.children != null) {
                    for (Category child : group.children) {
                        cids.add(child.cid);
                    }
                }
            }
            List<Video> found = new ArrayList<>();
            for (Video video : seed("videos", Video[].class)) {
                if (cids.contains(video.cid)) {
                    if (bought.contains(video.id)) {
                        video.freetime = 0;
                    }
                    found.add(video);
                }
            }
            return r.page(found, r.intParam("size", 10));
        });
        actions.put("bugVedio", r -> {
            State.User user = r.user();
            String id = r.required("id");
            Video video = null;
            for (Video v : seed("videos", Video[].class)) {
                if (v.id.equals(id)) {
                    video = v;
                }
            }
            if (video == null) {
                throw new ApiException(404, "视频不存在");
            }
            // The video's own price is charged, whatever price the call names; a bought one only once.
            Set<String> bought = purchases().computeIfAbsent(user.mobile, k -> new HashSet<>());
            if (!bought.contains(id)) {
                double price = Double.parseDouble(video.price);
                if (price > user.money) {
                    throw new ApiException(402, "余额不足，请先充值");
                }
                user.money -= price;
                bought.add(id);
            }
            return new String[]{id};
        });
        actions.put("ranking", r -> {
            Map<String, JsonObject> questions = new HashMap<>();
            for (JsonElement q : State.get().seed.getAsJsonArray("questions")) {
                questions.put(QuestionActions.id(q.getAsJsonObject()), q.getAsJsonObject());
            }
            List<Rank> ranks = new ArrayList<>();
            Map<Rank, String> mobiles = new HashMap<>();
            for (State.User user : State.get().users.values()) {
                Rank rank = new Rank();
                rank.nickName = user.nickName;
                rank.img = user.img;
                for (Map.Entry<String, String> answer : user.answers.entrySet()) {
                    JsonObject q = questions.get(answer.getKey());
                    if (answer.getValue() != null && q != null && QuestionActions.right(q, answer.getValue())) {
                        rank.score++;
                    }
                }
                ranks.add(rank);
                mobiles.put(rank, user.mobile);
            }
            ranks.sort((a, b) -> b.score - a.score);
            Ranking ranking = new Ranking();
            for (int i = 0; i < ranks.size(); i++) {
                Rank rank = ranks.get(i);
                rank.rank = String.valueOf(i + 1);
                ranking.list.add(rank);
                if (mobiles.get(rank).equals(r.param("mobile"))) {
                    ranking.mine = rank;
                }
            }
            return ranking;
        });
    }

    private static void count(Category category, List<String> cids, Set<String> bought) {
        int num = 0;
        int already = 0;
        for (Video video : seed("videos", Video[].class)) {
            if (cids.contains(video.cid)) {
                num++;
                if (bought.contains(video.id)) {
                    already++;
                }
            }
        }
        category.num = String.valueOf(num);
        category.alreadycount = String.valueOf(already);
    }

    /** A fresh copy of a seed array, so an answer never changes the seed. */
    private static <T> List<T> seed(String name, Class<T[]> type) {
        JsonElement json = State.get().seed.get(name);
        List<T> list = new ArrayList<>();
        if (json != null) {
            list.addAll(List.of(GSON.fromJson(json, type)));
        }
        return list;
    }

    /** Ids of the videos bought, by the buyer's mobile. */
    private static Map<String, Set<String>> purchases() {
        return State.get().store("videoPurchases", HashMap::new);
    }

    private static Set<String> bought(String mobile) {
        Set<String> bought = mobile == null ? null : purchases().get(mobile);
        return bought == null ? new HashSet<>() : bought;
    }
}
