/*
 * Holds the now active account as read-only fields: identity, type, avatar, nickname and three
 * counts. Snake_case keys map to camelCase fields through SerializedName; uid, id and type keep
 * their JSON names.
 */
package xyz.norrenix.linkfans.mvp.bean.response;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseResponse;

/**
 * The Weibo account that activeWeibo made the active one.
 */
public class WeiboInfoResp extends BaseResponse {

    private String uid;
    private String id;
    /**
     * The avatar, read from the key head_img.
     */
    @SerializedName("head_img")
    private String headImg;
    @SerializedName("nick_name")
    private String nickName;
    private String type;
    /**
     * The three counts are 0 when their key is absent from the JSON.
     */
    @SerializedName("followers_count")
    private int followersCount;
    @SerializedName("friends_count")
    private int friendsCount;
    @SerializedName("statuses_count")
    private int statusesCount;

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public int getStatusesCount() {
        return statusesCount;
    }
}
