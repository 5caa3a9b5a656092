/*
 * One recorded error: its kind and the message shown to the user.
 */
package analisis;

public class Error {
    public Error(ErrorCode code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    private ErrorCode code;
    private String msg;
}
