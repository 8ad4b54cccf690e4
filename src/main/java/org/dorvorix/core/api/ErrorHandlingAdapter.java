/*
 * Plugs a custom call type into Retrofit. The factory recognizes service methods that return
 * RetrofitCall<X>, and the adapter it builds wraps each underlying Call in a RetrofitCallAdapter.
 * That wrapper records the activity that is current when it is created, can show the global loader
 * on enqueue, and delivers results through Retrofit's callback executor. Successful responses go
 * to the callback's success method. Error codes and transport failures are routed through
 * HttpErrorResponseHandler, which also turns failures in the synchronous execute into thrown
 * exceptions.
 */
package org.dorvorix.core.api;

import android.app.Activity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.views.popup.loader.LoaderManager;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ErrorHandlingAdapter {

    public static class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory does not handle the return type, so
            // Retrofit tries the next registered factory.
            if (getRawType(returnType) != RetrofitCall.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("RetrofitCall must have generic type (e.g., RetrofitCall<ResponseBody>)");
            }
            // For RetrofitCall<User> this yields User, the type Retrofit's converter must produce;
            // a wildcard such as ? extends User also resolves to User.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Every asynchronous result below is posted through this executor, so callbacks run
            // wherever Retrofit is configured to deliver them.
            Executor callbackExecutor = retrofit.callbackExecutor();
            return new ErrorHandlingCallAdapter<>(responseType, callbackExecutor);
        }

        private static final class ErrorHandlingCallAdapter<R> implements CallAdapter<R, RetrofitCall<R>> {
            private final Type responseType;
            private final Executor callbackExecutor;

            ErrorHandlingCallAdapter(Type responseType, Executor callbackExecutor) {
                this.responseType = responseType;
                this.callbackExecutor = callbackExecutor;
            }

            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public RetrofitCall<R> adapt(Call<R> call) {
                return new RetrofitCallAdapter<>(call, callbackExecutor);
            }
        }
    }

    static class RetrofitCallAdapter<T> implements RetrofitCall<T> {
        private final Call<T> call;
        private final Executor callbackExecutor;
        private Activity currentActivity;

        RetrofitCallAdapter(Call<T> call, Executor callbackExecutor) {
            this.call = call;
            this.callbackExecutor = callbackExecutor;
            // The activity is captured when the service method is invoked, not at enqueue time;
            // onResponse compares against this value.
            this.currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public void enqueue(final RetrofitCallback<T> callback) {
            enqueue(callback, true);
        }

        @Override
        public void enqueue(final RetrofitCallback<T> callback, boolean showLoader) {
            // Whether or not showLoader is true, hide is called in onFailure, and in onResponse
            // once the activity check passes.
            if (showLoader)
                LoaderManager.show();
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    callbackExecutor.execute(() -> {
                        // Responses arriving after the user left the screen are dropped
                        if (ApplicationWrapper.getApp().getCurrentActivity() != currentActivity) {
                            return;
                        }
                        LoaderManager.hide();
                        if (response.isSuccessful()) {
                            callback.success(response);
                        } else {
                            // For a non-2xx response the handler maps the code to an exception,
                            // then either passes it to callback.error or shows a popup or the
                            // server-unavailable screen instead.
                            HttpErrorResponseHandler.handleErrorResponse(response, callback);
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    callbackExecutor.execute(() -> {
                        LoaderManager.hide();
                        // Unlike onResponse there is no activity check here, so a network failure
                        // shows its popup even after the user has left the screen.
                        HttpErrorResponseHandler.handleCommunicationFailure(t);
                    });
                }
            });
        }

        @Override
        public Response<T> execute() {
            try {
                Response<T> response = call.execute();
                if (response.isSuccessful())
                    return response;
                // This call throws for every code, for example 503 becomes a maintenance
                // exception, so the caller gets an exception rather than the error response.
                HttpErrorResponseHandler.checkResponseCodeAndRethrow(response);
                return response;
            } catch (IOException e) {
                // An IOException caused by DorvoRixConnectivityException is rethrown as a new
                // connectivity exception. Any other I/O error becomes the generic unhandled-error
                // exception.
                if (e.getCause() != null && e.getCause() instanceof DorvoRixConnectivityException)
                    throw new DorvoRixConnectivityException();
                throw HttpErrorResponseHandler.unexpectedException(e);
            }
        }

        @Override
        public RetrofitCall<T> clone() {
            // The underlying Call is cloned so the copy can be sent again, and the new wrapper
            // captures the activity that is current at clone time.
            return new RetrofitCallAdapter<>(call.clone(), callbackExecutor);
        }
    }
}
