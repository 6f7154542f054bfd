/*
 * Callback contract for one API request: a start hook, success with the model, failure with a code
 * and message, and completion.
 */
package com.jalberia.onemoreagain.trade.rxjava;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

public interface ApiCallback<T> {

    public void onStart();

    public void onCompleted();

    public void onSuccess(T model) throws IOException ;

    public void onFailure(@NonNull int resultCode, @Nullable String message);
}
