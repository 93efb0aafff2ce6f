/*
 * Carries the feedback text and its type as a request body.
 */
package xyz.norrenix.linkfans.mvp.bean.request;

import xyz.norrenix.linkfans.mvp.bean.BaseRequest;

/**
 * Body of postFeedback.
 */
public class FeedbackReq extends BaseRequest {

    private String content;
    /**
     * Stays 0 unless setType is called.
     */
    private int type;

    public FeedbackReq(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
