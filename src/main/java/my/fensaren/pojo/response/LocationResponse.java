package my.fensaren.pojo.response;

/**
 * The server's answer: isSuccess 1 on success, with a message either way.
 */
public class LocationResponse {
    private int isSuccess;
    private String message;

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
