package org.dorvorix.core.api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that returns a plain object (null for other response types) for responses with an EMPTY body
 * and delegates all other responses to the next converter
 */
public class EmptyConverterFactory extends Converter.Factory {

    public static EmptyConverterFactory create() {
        return new EmptyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate is resolved once per type, skipping this factory, not once per response.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) body -> {
            // Only a declared length of 0 is caught here; an unknown length (-1) still reaches the
            // delegate.
            if (body.contentLength() == 0) {
                return type == Object.class ? new Object() : null;
            }
            return delegate.convert(body);
        };
    }

}
