/*
 * OKHTTPTool calls one of these per request, off the main thread.
 */
package com.pririzo.util;

public interface OKHttpDataResponse<T> {
    void onError(Exception e);

    void onSuccess(T response);
}
