/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * an answer with a code other than 1, in the envelope the app checks.
 */
package stubserver;

/** Thrown by a handler to answer {code, message, data} with a code other than 1. */
public final class ApiError extends RuntimeException {

    /** No token at all: the app opens its login page (ResponseChecker.isTokenExpired). */
    public static final int NOT_LOGGED_IN = 115;
    /** Token unknown or expired: the app opens its login page. */
    public static final int TOKEN_EXPIRED = 116;
    /** Real-name certification needed: the app opens its certification page. */
    public static final int REAL_NAME_NEEDED = 15016;
    /** A request the server refuses (bad or missing parameter, wrong state). */
    public static final int BAD_REQUEST = 400;
    /** Something asked for does not exist. */
    public static final int NOT_FOUND = 404;
    /** Not enough money, points or stock. */
    public static final int INSUFFICIENT = 10010;

    public final int code;
    public final Object data;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public static ApiError bad(String message) {
        return new ApiError(BAD_REQUEST, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(NOT_FOUND, message);
    }
}
