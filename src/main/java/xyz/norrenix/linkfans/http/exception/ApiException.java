package xyz.norrenix.linkfans.http.exception;

import xyz.norrenix.linkfans.http.ErrorCode;

/**
 * A refusal from the server (the code and message of its Result), or a local failure that
 * CustomObserver wraps under -9998 (network) or -9999 (anything else).
 */
public class ApiException extends RuntimeException {

    private final int errorCode;

    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * True for an expired access token (3017); TransformUtils then refreshes it and replays the
     * request.
     */
    public boolean isAccessTokenInvalid() {
        return errorCode == ErrorCode.CODE_3017;
    }
}
