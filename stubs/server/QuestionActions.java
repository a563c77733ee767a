package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The backend's question, mock exam and note actions; a book's questions come single choice first. */
class QuestionActions {
    /** Cells of the answer card per page. */
    static final int PAGE_SIZE = 30;

    static void register(Map<String, ExamServer.Action> actions) {
        actions.put("questions", r -> {
            State.User user = r.user();
            List<JsonObject> book = book(r.required("cid"));
            Map<String, String> answers = user.answers;
            int type = r.intParam("type", 0);
            if (type == 1) {
                answers = startExam(user.mobile, r.required("cid")).answers;
            } else if (type == 2) {
                Exam exam = exams().get(r.required("id"));
                if (exam == null || !exam.mobile.equals(user.mobile)) {
                    throw new ApiException(404, "考试不存在");
                }
                book = book(exam.cid);
                answers = exam.answers;
            } else if (r.intParam("error", 0) == 1) {
                // The questions whose last answer was wrong, asked afresh.
                List<JsonObject> wrong = new ArrayList<>();
                for (JsonObject q : book) {
                    String answer = user.answers.get(id(q));
                    if (answer != null && !right(q, answer)) {
                        wrong.add(q);
                    }
                }
                book = wrong;
                answers = Collections.emptyMap();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < book.size(); i++) {
                list.add(question(user, book.get(i), i, book.size(), answers.get(id(book.get(i))), type != 1));
            }
            return list;
        });
        actions.put("answer", r -> {
            State.User user = r.user();
            String cid = r.required("cid");
            JsonObject q = find(cid, r.required("id"));
            String mydaan = r.param("mydaan") == null ? "" : r.param("mydaan").trim();
            for (char letter : mydaan.toCharArray()) {
                if (letter < 'A' || letter >= 'A' + q.getAsJsonArray("options").size()) {
                    throw new ApiException(400, "答案无效");
                }
            }
            if (r.intParam("test", 0) == 1) {
                Exam exam = running(user.mobile, cid);
                // An exam answer may be taken back: no option chosen.
                if (mydaan.isEmpty()) {
                    exam.answers.remove(id(q));
                } else {
                    exam.answers.put(id(q), mydaan);
                }
            } else {
                mydaan = r.required("mydaan");
                user.answers.put(id(q), mydaan);
                if (!right(q, mydaan)) {
                    user.errors.merge(id(q), 1, Integer::sum);
                }
            }
            return right(q, mydaan);
        });
        actions.put("titleCatalogue", r -> {
            State.User user = r.user();
            String cid = r.required("cid");
            boolean test = r.intParam("test", 0) == 1;
            Map<String, String> answers = test ? running(user.mobile, cid).answers : user.answers;
            Map<String, Object> mulu = card(book(cid), answers, r.intParam("type", 1), test);
            mulu.put("data", r.page((List<?>) mulu.get("data"), PAGE_SIZE));
            return mulu;
        });
        actions.put("commitExam", r -> {
            State.User user = r.user();
            Exam exam = running(user.mobile, r.required("cid"));
            runningExams().remove(user.mobile + "/" + exam.cid);
            exam.commitTime = System.currentTimeMillis();
            exams().put(exam.id, exam);
            return exam.id;
        });
        actions.put("addNote", QuestionActions::saveNote);
        actions.put("updateNote", QuestionActions::saveNote);
        actions.put("examResult", r -> {
            State.User user = r.user();
            Exam exam = exams().get(r.required("id"));
            if (exam == null || !exam.mobile.equals(user.mobile)) {
                throw new ApiException(404, "考试不存在");
            }
            Map<String, Object> result = card(book(exam.cid), exam.answers, 0, false);
            result.put("time", (exam.commitTime - exam.startTime) / 1000);
            result.put("title", HomeActions.findBook(exam.cid).get("catname").getAsString());
            return result;
        });
        actions.put("resetExam", r -> {
            State.User user = r.user();
            String cid = r.required("cid");
            if (HomeActions.findBook(cid) == null) {
                throw new ApiException(404, "书籍不存在");
            }
            runningExams().remove(user.mobile + "/" + cid);
            exams().values().removeIf(exam -> exam.mobile.equals(user.mobile) && exam.cid.equals(cid));
            return "重置成功";
        });
        actions.put("deleteNote", r -> {
            State.User user = r.user();
            String id = r.required("id");
            if (notes(user.mobile).remove(id) == null) {
                throw new ApiException(404, "没有这条笔记");
            }
            return id;
        });
    }

    private static Object saveNote(Request r) throws ApiException {
        State.User user = r.user();
        String id = r.required("id");
        String content = r.required("content");
        boolean known = false;
        for (JsonElement q : State.get().seed.getAsJsonArray("questions")) {
            known |= id(q.getAsJsonObject()).equals(id);
        }
        if (!known) {
            throw new ApiException(404, "题目不存在");
        }
        notes(user.mobile).put(id, content);
        return content;
    }

    /** The book's questions from the seed, single choice first. */
    static List<JsonObject> book(String cid) {
        List<JsonObject> book = new ArrayList<>();
        for (JsonElement q : State.get().seed.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("book").getAsString().equals(cid)) {
                book.add(q.getAsJsonObject());
            }
        }
        book.sort(Comparator.comparingInt(q -> q.get("type").getAsInt()));
        return book;
    }

    static String id(JsonObject q) {
        return q.get("id").getAsString();
    }

    /** Whether the answer's letters are the right ones, in any order: "B,A" matches "AB". */
    static boolean right(JsonObject q, String answer) {
        return letters(answer).equals(letters(q.get("daan").getAsString()));
    }

    private static String letters(String answer) {
        char[] chars = answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /** Counts of right, wrong and undone answers, and the card of type (0 all); the exam tells only answered. */
    static Map<String, Object> card(List<JsonObject> book, Map<String, String> answers, int type, boolean test) {
        int zque = 0, cuowu = 0;
        List<Map<String, Object>> cells = new ArrayList<>();
        for (int i = 0; i < book.size(); i++) {
            String answer = answers.get(id(book.get(i)));
            int status = answer == null ? 0 : right(book.get(i), answer) ? 1 : 2;
            if (status == 1) {
                zque++;
            } else if (status == 2) {
                cuowu++;
            }
            if (type == 0 || book.get(i).get("type").getAsInt() == type) {
                Map<String, Object> cell = new LinkedHashMap<>();
                cell.put("id", id(book.get(i)));
                cell.put("numbertotal", i);
                cell.put("statustype", test ? Math.min(status, 1) : status);
                cells.add(cell);
            }
        }
        Map<String, Object> mulu = new LinkedHashMap<>();
        mulu.put("zque", zque);
        mulu.put("cuowu", cuowu);
        mulu.put("weizuo", book.size() - zque - cuowu);
        mulu.put("data", cells);
        return mulu;
    }

    private static JsonObject find(String cid, String id) throws ApiException {
        for (JsonObject q : book(cid)) {
            if (id(q).equals(id)) {
                return q;
            }
        }
        throw new ApiException(404, "题目不存在");
    }

    /** The question as the app's QuestionEntity, with the answer chosen. */
    private static Map<String, Object> question(State.User user, JsonObject q, int index, int total, String answer,
                                                boolean errors) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id(q));
        data.put("total", total);
        data.put("numbertotal", index);
        data.put("type", q.get("type").getAsInt());
        data.put("error_num", errors ? user.errors.getOrDefault(id(q), 0) : 0);
        data.put("title", q.get("title").getAsString());
        data.put("lables", q.get("lables").getAsString());
        data.put("curdaan", q.get("daan").getAsString());
        data.put("daan", q.get("daan").getAsString());
        data.put("mydaan", answer == null ? "" : answer);
        data.put("jiexi", q.get("jiexi").getAsString());
        data.put("bj", notes(user.mobile).getOrDefault(id(q), ""));
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (int i = 0; i < q.getAsJsonArray("options").size(); i++) {
            String number = String.valueOf((char) ('A' + i));
            Map<String, Object> subject = new LinkedHashMap<>();
            subject.put("number", number);
            subject.put("content", q.getAsJsonArray("options").get(i).getAsString());
            subject.put("selected", answer != null && answer.contains(number) ? 1 : 0);
            subjects.add(subject);
        }
        data.put("subjects", subjects);
        return data;
    }

    /** A new running exam of the user's book, in place of an unfinished one. */
    static Exam startExam(String mobile, String cid) {
        Exam exam = new Exam();
        exam.id = String.valueOf(State.get().store("examSeq", AtomicInteger::new).incrementAndGet());
        exam.mobile = mobile;
        exam.cid = cid;
        exam.startTime = System.currentTimeMillis();
        runningExams().put(mobile + "/" + cid, exam);
        return exam;
    }

    /** The running exams by mobile + "/" + book id. */
    static Map<String, Exam> runningExams() {
        return State.get().store("runningExams", HashMap::new);
    }

    private static Exam running(String mobile, String cid) throws ApiException {
        Exam exam = runningExams().get(mobile + "/" + cid);
        if (exam == null) {
            throw new ApiException(404, "没有进行中的考试");
        }
        return exam;
    }

    /** The committed exams by id. */
    static Map<String, Exam> exams() {
        return State.get().store("exams", LinkedHashMap::new);
    }

    private static Map<String, String> notes(String mobile) {
        Map<String, Map<String, String>> notes = State.get().store("notes", HashMap::new);
        return notes.computeIfAbsent(mobile, k -> new HashMap<>());
    }
}
