package xyz.norrenix.linkfans.mvp.bean.request;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of login. The password is the lowercase MD5 of what the user typed.
 */
public class LoginReq extends BaseRequest {

    private String credential;
    private String password;
    private String grant_type;

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
