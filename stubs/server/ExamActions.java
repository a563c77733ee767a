package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's mock exam result actions: examResult (a committed exam scored against its book's
 * questions) and resetExam (the user's exams of a book dropped, so the exam starts anew).
 */
class ExamActions {
    static void register(Map<String, ExamServer.Action> actions) {
        actions.put("examResult", r -> {
            State.User user = r.user();
            Exam exam = QuestionActions.exams().get(r.required("id"));
            if (exam == null || !exam.mobile.equals(user.mobile)) {
                throw new ApiException(404, "考试不存在");
            }
            return result(exam);
        });
        actions.put("resetExam", r -> {
            State.User user = r.user();
            String cid = r.required("cid");
            if (HomeActions.findBook(cid) == null) {
                throw new ApiException(404, "书籍不存在");
            }
            QuestionActions.runningExams().remove(user.mobile + "/" + cid);
            QuestionActions.exams().values().removeIf(exam -> exam.mobile.equals(user.mobile) && exam.cid.equals(cid));
            return "重置成功";
        });
    }

    /** The app's ExamResultEntity: seconds taken, book title, counts and the answer card. */
    static Map<String, Object> result(Exam exam) {
        int right = 0, wrong = 0;
        List<JsonObject> book = QuestionActions.book(exam.cid);
        List<Map<String, Object>> card = new ArrayList<>();
        for (int i = 0; i < book.size(); i++) {
            String answer = exam.answers.get(QuestionActions.id(book.get(i)));
            int status = 0;
            if (answer != null) {
                status = QuestionActions.right(book.get(i), answer) ? 1 : 2;
                if (status == 1) {
                    right++;
                } else {
                    wrong++;
                }
            }
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("id", QuestionActions.id(book.get(i)));
            cell.put("numbertotal", i);
            cell.put("statustype", status);
            card.add(cell);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("time", (exam.commitTime - exam.startTime) / 1000);
        result.put("title", HomeActions.findBook(exam.cid).get("catname").getAsString());
        result.put("zque", right);
        result.put("cuowu", wrong);
        result.put("weizuo", book.size() - right - wrong);
        result.put("data", card);
        return result;
    }
}
