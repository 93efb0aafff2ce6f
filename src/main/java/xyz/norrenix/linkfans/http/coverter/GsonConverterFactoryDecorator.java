/*
 * Sits in Retrofit's converter chain around Gson. Request bodies are built by the wrapped factory
 * as is. Each response body is first parsed by the wrapped converter and then checked, so callers
 * see either a successful body or an ApiException, never a refused Result.
 */
package xyz.norrenix.linkfans.http.coverter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;

/**
 * Wraps a GsonConverterFactory. A Result whose code is not success is turned into an
 * ApiException(code, msg), so that a refusal reaches onError rather than onNext.
 */
public class GsonConverterFactoryDecorator extends Converter.Factory {

    /**
     * The wrapped Gson factory that does all parsing and serializing.
     */
    private final GsonConverterFactory factory;

    public GsonConverterFactoryDecorator(GsonConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Chosen once per response type; the returned converter reuses it for every body of that
        // type.
        final Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, retrofit);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                Object result = converter.convert(value);
                // Only Result bodies are checked; other types pass through as parsed. Example: a
                // Result with code 3017 throws ApiException(3017, msg), while code 0 returns the
                // Result.
                if (result instanceof Result && ((Result<?>) result).getCode() != Result.CODE_SUCCESS) {
                    throw new ApiException(((Result<?>) result).getCode(), ((Result<?>) result).getMsg());
                }
                return result;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Requests are not checked; the wrapped factory serializes them.
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
