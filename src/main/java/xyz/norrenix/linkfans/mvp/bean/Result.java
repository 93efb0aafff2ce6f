package xyz.norrenix.linkfans.mvp.bean;

/**
 * The answer envelope of every request. code 0 means success; any other code is a refusal that
 * GsonConverterFactoryDecorator turns into an ApiException with msg.
 */
public class Result<T> extends BaseResponse {

    public static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
