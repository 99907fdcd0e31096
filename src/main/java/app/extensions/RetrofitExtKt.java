/*
 * Chainable callbacks for Retrofit responses wrapped in GenericApiResponse. Each one returns the
 * same response, so further handlers can follow.
 */
package app.extensions;

import iq.sgate.tas_heel.model.response.GenericApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Response;

public final class RetrofitExtKt {

    public static <T> Response<GenericApiResponse<T>> onSuccess(Response<GenericApiResponse<T>> response,
            Function1<? super GenericApiResponse<T>, Unit> success) {
        // Runs the callback only for a successful status with a non-null body; otherwise nothing
        // happens.
        if (response.isSuccessful()) {
            GenericApiResponse<T> body = response.body();
            if (body != null) {
                success.invoke(body);
            }
        }
        return response;
    }

    public static <T> Response<GenericApiResponse<T>> onSuccessWithoutBody(Response<GenericApiResponse<T>> response,
            Function0<Unit> success) {
        // Here only the status matters, so an empty body still triggers the callback.
        if (response.isSuccessful()) {
            success.invoke();
        }
        return response;
    }
}
