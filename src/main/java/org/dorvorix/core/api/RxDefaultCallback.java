/*
 * Adds the global loader to RxCallbackWrapper: it is shown on subscribe and hidden before the
 * activity check, so it is hidden even when a result is dropped. create adapts a Consumer into the
 * success method.
 */
package org.dorvorix.core.api;

import androidx.core.util.Consumer;

import org.dorvorix.core.views.popup.loader.LoaderManager;

public class RxDefaultCallback<T> extends RxCallbackWrapper<T> {

    @Override
    public void success(T t) {
    }

    public static <T> RxDefaultCallback<T> create(Consumer<T> onSuccess) {
        return new RxDefaultCallback<T>() {
            @Override
            public void success(T t) {
                onSuccess.accept(t);
            }
        };
    }


    @Override
    protected void onStart() {
        super.onStart();
        LoaderManager.show();
    }

    @Override
    public void onSuccess(T t) {
        LoaderManager.hide();
        super.onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        LoaderManager.hide();
        super.onError(t);
    }
}
