/*
 * Holds one bound account as Gson reads it from the account list: text fields for identity, type,
 * avatar and nickname, and three counts. The server's snake_case keys map to camelCase fields
 * through SerializedName; uid, id and type keep their JSON names. The setters let a caller build
 * or change a row in code.
 */
package xyz.norrenix.linkfans.mvp.bean.entity;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseEntity;

/**
 * A Weibo account bound to the user, one row of the account list.
 */
public class AuthorizerEntity extends BaseEntity {

    /**
     * uid and id are separate JSON keys, each read as a string.
     */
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
     * The three counts stay 0 when their key is absent from the JSON.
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setStatusesCount(int statusesCount) {
        this.statusesCount = statusesCount;
    }
}
