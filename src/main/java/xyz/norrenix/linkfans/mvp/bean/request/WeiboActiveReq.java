/*
 * Request body with a single uid string, posted by ApiService.activeWeibo.
 */
package xyz.norrenix.linkfans.mvp.bean.request;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

public class WeiboActiveReq extends BaseRequest{

    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
