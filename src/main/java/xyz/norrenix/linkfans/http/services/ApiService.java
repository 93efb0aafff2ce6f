/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit generates the
 * implementation, which TransformUtils obtains through ApiClient.getService. Each method binds one
 * verb and path. @Body request beans are serialized into the request body, and @Query values are
 * appended to the URL. Every call returns an RxJava Observable of Result, whose type argument is
 * the payload type expected, or Object where no payload type is declared. Nothing is sent until
 * that Observable is subscribed.
 */
package xyz.norrenix.linkfans.http.services;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.mvp.bean.request.AuthCodeReq;
import xyz.norrenix.linkfans.mvp.bean.request.FeedbackReq;
import xyz.norrenix.linkfans.mvp.bean.request.LoginReq;
import xyz.norrenix.linkfans.mvp.bean.request.RegisterReq;
import xyz.norrenix.linkfans.mvp.bean.request.ResetPwdReq;
import xyz.norrenix.linkfans.mvp.bean.request.UpdatePwdReq;
import xyz.norrenix.linkfans.mvp.bean.request.WeiboActiveReq;
import xyz.norrenix.linkfans.mvp.bean.request.WeiboUnbindReq;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.mvp.bean.response.WeiboInfoResp;

/**
 * Paths mix v1 and v2 prefixes and have no leading slash, so Retrofit resolves them relative to
 * the client's base URL; adding a leading slash could change the resolved URL.
 * refreshAccessToken's parameter is named authCode but is sent as the refresh_token query value,
 * and TransformUtils passes it the stored refresh token.
 */
public interface ApiService {

    /**
     * 登录
     * @param loginReq
     */
    @POST("v1/signin/")
    Observable<Result<TokenResp>> login(@Body LoginReq loginReq);

    /**
     * 刷新accessToken
     * @param authCode
     */
    @GET("v1/oauth/tokens")
    Observable<Result<TokenResp>> refreshAccessToken(@Query("refresh_token") String authCode);

    /**
     * 登出
     */
    @DELETE("v1/signout/")
    Observable<Result<Object>> logout();

    /**
     * 获取验证码
     * @param authCodeReq
     */
    @POST("v1/verifycodes/")
    Observable<Result<Object>> sendAuthCode(@Body AuthCodeReq authCodeReq);

    /**
     * 注册
     * @param registerReq
     */
    @POST("v1/signup4mobile/")
    Observable<Result<TokenResp>> register(@Body RegisterReq registerReq);

    /**
     * 重置密码
     * @param resetPwdReq
     */
    @POST("v1/credentials/mobile/")
    Observable<Result<Object>> resetPassword(@Body ResetPwdReq resetPwdReq);

    /**
     * 修改密码
     * @param updatePwdReq
     */
    @PUT("v1/credentials/")
    Observable<Result<Object>> updatePassword(@Body UpdatePwdReq updatePwdReq);

    /**
     * 个人信息
     */
    @GET("v1/profile/information/")
    Observable<Result<UserResp>> getUserInfo();

    /**
     * 获取已绑定的社交媒体
     */
    @GET("v2/buffer/common/authorizers")
    Observable<Result<List<AuthorizerEntity>>> getAuthorizers();

    /**
     * 解除绑定微博一账号
     * @param weiboUnbindReq
     */
    @POST("v2/buffer/common/unbind")
    Observable<Result<Object>> unbind(@Body WeiboUnbindReq weiboUnbindReq);

    /**
     * 添加绑定的微博一账号
     * @param weiboActiveReq
     */
    @POST("v2/buffer/weibo/active")
    Observable<Result<WeiboInfoResp>> activeWeibo(@Body WeiboActiveReq weiboActiveReq);

    /**
     * 反馈
     * @param feedbackReq
     */
    @POST("v1/feedback/")
    Observable<Result<Object>> postFeedback(@Body FeedbackReq feedbackReq);

}
