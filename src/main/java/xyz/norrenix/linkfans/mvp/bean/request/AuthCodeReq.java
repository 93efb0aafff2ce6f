package xyz.norrenix.linkfans.mvp.bean.request;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of sendAuthCode: the mobile, as "+86-" and the number, that the code is sent to.
 */
public class AuthCodeReq extends BaseRequest {

    private String mobile;

    public AuthCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
