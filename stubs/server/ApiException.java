package server;

/**
 * A refused request: the code and the reason the backend answers.
 */
public class ApiException extends Exception {
    final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
