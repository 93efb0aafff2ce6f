/*
 * Names which bound account to unbind, by id and type.
 */
package xyz.norrenix.linkfans.mvp.bean.request;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of unbind: the bound account's id and type.
 */
public class WeiboUnbindReq extends BaseRequest {

    /**
     * Sent as account_id and account_type; both stay null unless their setters are called.
     */
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("account_type")
    private String accountType;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
