package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The backend's home and book actions, and the files it serves. */
class HomeActions {
    static void register(Map<String, ExamServer.Action> actions, Map<String, ExamServer.FileSource> files) {
        actions.put("guide", request -> {
            JsonObject home = home();
            Map<String, Object> guide = new LinkedHashMap<>();
            guide.put("banner", home.get("banner"));
            guide.put("notice", home.get("notice"));
            return guide;
        });
        actions.put("schedule", request -> {
            JsonArray books = State.get().seed.getAsJsonObject("categories").getAsJsonArray(request.required("id"));
            if (books == null) {
                throw new ApiException(404, "分类不存在");
            }
            String mobile = request.param("mobile");
            State.User user = mobile == null || mobile.isEmpty() ? null : request.user();
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement book : books) {
                list.add(book(book.getAsJsonObject(), user));
            }
            return list;
        });
        actions.put("keepUserBook", request -> {
            State.User user = request.user();
            String id = request.required("id");
            if (findBook(id) == null) {
                throw new ApiException(404, "书籍不存在");
            }
            // The latest choice comes first.
            user.books.remove(id);
            user.books.add(0, id);
            return "保存成功";
        });
        actions.put("userBook", request -> {
            State.User user = request.user();
            List<Map<String, String>> list = new ArrayList<>();
            for (String id : user.books) {
                JsonObject book = findBook(id);
                if (book != null) {
                    list.add(book(book, user));
                }
            }
            return list;
        });
        actions.put("version", request -> download(home().get("version").getAsString(), home().get("apk").getAsString()));
        actions.put("dbZip", request -> download(home().get("dbZip").getAsString(), home().get("zip").getAsString()));

        files.put("banner1.png", () -> banner(0x2AA6F0));
        files.put("banner2.png", () -> banner(0x37D0C7));
        files.put("banner3.png", () -> banner(0xF57C00));
        files.put("notice.html", () -> ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                + home().getAsJsonObject("notice").get("title").getAsString() + "</h3></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        files.put("bank.zip", HomeActions::bankZip);
        files.put("mfexam.apk", () -> "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject home() {
        return State.get().seed.getAsJsonObject("home");
    }

    private static Map<String, String> download(String version, String url) {
        Map<String, String> entity = new LinkedHashMap<>();
        entity.put("version", version);
        entity.put("url", url);
        return entity;
    }

    /** The seed's book with this id, of any category, or null. */
    static JsonObject findBook(String id) {
        for (Map.Entry<String, JsonElement> category : State.get().seed.getAsJsonObject("categories").entrySet()) {
            for (JsonElement book : category.getValue().getAsJsonArray()) {
                if (book.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return book.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A book as the app's BookEntity: its questions, and how many the user last answered right or wrong. */
    static Map<String, String> book(JsonObject book, State.User user) {
        String id = book.get("id").getAsString();
        List<JsonObject> questions = QuestionActions.book(id);
        int suc = 0, fail = 0;
        for (JsonObject question : questions) {
            String answer = user == null ? null : user.answers.get(QuestionActions.id(question));
            if (answer != null) {
                if (QuestionActions.right(question, answer)) {
                    suc++;
                } else {
                    fail++;
                }
            }
        }
        Map<String, String> entity = new LinkedHashMap<>();
        entity.put("id", id);
        entity.put("catname", book.get("catname").getAsString());
        entity.put("suc", String.valueOf(suc));
        entity.put("fail", String.valueOf(fail));
        entity.put("num", String.valueOf(questions.size()));
        return entity;
    }

    /** The bank zip: one file, a JSON array of the seed's questions as the app's QuestionEntity. */
    private static byte[] bankZip() throws IOException {
        JsonArray bank = new JsonArray();
        for (JsonElement element : State.get().seed.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "type", "title", "daan", "jiexi", "lables"}) {
                row.add(key, question.get(key));
            }
            JsonArray subjects = new JsonArray();
            JsonArray options = question.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) {
                JsonObject subject = new JsonObject();
                subject.addProperty("number", String.valueOf((char) ('A' + i)));
                subject.add("content", options.get(i));
                subjects.add(subject);
            }
            row.add("subjects", subjects);
            bank.add(row);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("questions.json"));
            zip.write(new Gson().toJson(bank).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A 720x300 banner picture of one colour. */
    private static byte[] banner(int colour) throws IOException {
        BufferedImage image = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(colour));
        graphics.fillRect(0, 0, 720, 300);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
