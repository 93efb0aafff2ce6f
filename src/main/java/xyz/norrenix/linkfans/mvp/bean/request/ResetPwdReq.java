/*
 * Carries the mobile, new password and verification code, all fixed at construction.
 */
package xyz.norrenix.linkfans.mvp.bean.request;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of resetPassword.
 */
public class ResetPwdReq extends BaseRequest {

    private String mobile;
    private String password;
    /**
     * Sent under the key verify_code, so the field can keep a camelCase name.
     */
    @SerializedName("verify_code")
    private String verifyCode;

    public ResetPwdReq(String mobile, String password, String verifyCode) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
    }
}
