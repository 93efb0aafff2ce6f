/*
 * Collects backend status codes as int constants, most documented with the server message they
 * stand for. As interface fields they are implicitly public static final, so callers can compare a
 * returned code against them without an instance.
 */
package xyz.norrenix.linkfans.http;

/**
 * description: 后台错误代码
 */

public interface ErrorCode {
    /**
     * 3001: "未登录", token多设备只保留一个，一台新设备登录，老设备标记过期态，重新登录后才容许再次执行上一个轮询内执行的操作。
     * 后端可以保留过期token，也可以直接删除
     */
    int CODE_3001 = 3001;

    /**
     * 3002: "手机号码已存在"，注册已存在手机号
     */
    int CODE_3002 = 3002;

    /**
     * 3003: "账号或密码错误"，账号密码登录账号密码错误
     */
    int CODE_3003 = 3003;

    /**
     * 3004: "手机号码不存在"，忘记密码时手机号并没有注册
     */
    int CODE_3004 = 3004;

    /**
     * 3005: "微信用户未绑定手机号"，状态码3005 第三方登陆成功，但是未绑定手机号
     */
    int CODE_3005 = 3005;

    /**
     * 3006: "请输入正确的验证码"，手机登录验证码错误
     */
    int CODE_3006 = 3006;

    /**
     * 3010: "手机号码重复绑定"，绑定已绑定手机，这里还需处理原手机验证码的处理
     */
    int CODE_3010 = 3010;

    /**
     * 手机号码未注册, 需要先进行注册
     */
    int CODE_3011 = 3011;

    /**
     * 3017: "token不存在"，过期token使用
     */
    int CODE_3017 = 3017;

    /**
     * 3030: "手机号已与自媒体平台绑定，请更换自媒体账号，进行授权操作"
     */
    int CODE_3030 = 3030;

    /**
     * 9001: "没有找到当前用户"，账号密码登录账号密码错误
     */
    int CODE_9001 = 9001;

    int CODE_3022 = 3022; // 密码错误
    int CODE_3023 = 3023; // 旧手机错误


}
