/*
 * Checked exception that carries a numeric error code alongside its message.
 */
package my.fensaren.exception;

public class ApiException extends Exception {
    int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
