/*
 * Carries the access token and the old and new passwords, all fixed at construction.
 */
package xyz.norrenix.linkfans.mvp.bean.request;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of updatePassword. Both passwords are lowercase MD5s.
 */
public class UpdatePwdReq extends BaseRequest {

    /**
     * Each field is sent under its snake_case key, for example oldPwd as old_password.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("old_password")
    private String oldPwd;
    @SerializedName("new_password")
    private String newPwd;

    public UpdatePwdReq(String accessToken, String oldPwd, String newPwd) {
        this.accessToken = accessToken;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
