/*
 * Carries the mobile, password and verification code for a new account.
 */
package xyz.norrenix.linkfans.mvp.bean.request;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of register.
 */
public class RegisterReq extends BaseRequest {

    private String mobile;
    private String password;
    /**
     * The JSON key is the field name as written, since there is no SerializedName.
     */
    private String verify_code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
