/*
 * Holds the access token and refresh token that the server returns, read from snake_case keys.
 */
package xyz.norrenix.linkfans.mvp.bean.response;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseResponse;

public class TokenResp extends BaseResponse {

    /**
     * Read from access_token.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Read from refresh_token; kept beside the access token so the pair can be stored together.
     */
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
