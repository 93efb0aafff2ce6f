/*
 * Builds, once per process, the OkHttp client and Retrofit instance that all API services share,
 * and hands out service implementations through getService. Each outgoing request passes through
 * an interceptor that logs its URL and sets the common headers from HttpHeader. Those headers are
 * read at send time, so the access token matches whatever LocalCache holds then. Because that
 * token comes from SpHelper, SpHelper.init must run before the first request or the interceptor
 * throws.
 */
package xyz.norrenix.linkfans.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.norrenix.linkfans.common.TLog;
import xyz.norrenix.linkfans.http.coverter.GsonConverterFactoryDecorator;

/**
 * description: 单例模式
 */
public class ApiClient {
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private HttpHeader header;


    /**
     * 内部类，在装载该内部类时才会去创建单例对象。
     */
    private static class ApiClientInstance {
        /**
         * Holder idiom: the client is built lazily on the first getInstance call, and class
         * loading guarantees it is built once.
         */
        static ApiClient instance = new ApiClient();
    }

    /**
     * 获取单例对象
     *
     * @return
     */
    public static ApiClient getInstance() {
        return ApiClientInstance.instance;
    }

    /**
     * 构造函数
     */
    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        header = new HttpHeader();
        // Connect, write and read each time out after 20 seconds.
        okHttpClient = builder.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        TLog.log(original.url().toString());
                        //在这个方法里配置全局的请求头
                        Request request = original.newBuilder()
                                .header(HttpHeader.CONTENT_TYPE_LABEL, HttpHeader.CONTENT_TYPE_VALUE_JSON)
                                .header(HttpHeader.ACCESS_TOKEN, header.getAccessToken())
                                .header(HttpHeader.APP_ID, header.getAppId())
                                .header(HttpHeader.LANGUAGE, header.getLanguage())
                                .header(HttpHeader.VERSION, header.getVersion())
                                .header(HttpHeader.PLATFORM, header.getPlatform())
                                .header(HttpHeader.CHANNEL, header.getChannel())
                                .header(HttpHeader.MODEL, header.getModel())
                                .header(HttpHeader.VERSION_RELEASE, header.getVersionRelease())
                                .build();
                        // Proceeds with the rebuilt request; because header() replaces headers of
                        // the same name, these global values override any that a service method
                        // set itself.
                        return chain.proceed(request);
                    }
                }).build();
        // The Gson converter is wrapped in GsonConverterFactoryDecorator, and the RxJava2 adapter
        // lets service methods return Observable types.
        retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                //使用Gson解析返回数据
                .addConverterFactory(new GsonConverterFactoryDecorator(GsonConverterFactory.create()))
                //增加返回值为Oservable<T>的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Retrofit creates a dynamic proxy implementing serviceClass; all such proxies share this
     * client and its interceptor.
     */
    public <T> T getService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

}
