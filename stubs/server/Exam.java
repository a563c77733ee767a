package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mock exam a user sat: its book, when it began and was committed, and the answers given.
 */
public class Exam {
    public String id;
    public String mobile;
    public String cid;
    public long startTime;
    public long commitTime;
    /** The user's answer by question id. */
    public Map<String, String> answers = new LinkedHashMap<>();
}
