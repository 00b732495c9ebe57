/*
 * Wraps a blocking OkHttp download in an Rx Observable. fromCallable defers the request until
 * subscription, and the call runs on whatever thread the subscriber schedules it on.
 */
package com.elnedex.yuebaobao.net.api;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Fetches files (videos, images) by address, for saving them on the device.
 */
public final class ApiService {

    /**
     * One client is shared by every download, so its connection pool is reused across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ApiService() {
    }

    /** The body of url, to be read (byteStream) and closed by the subscriber. */
    public static Observable<ResponseBody> download(final String url) {
        return Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
                // A non-success status closes the response before throwing, so the subscriber gets
                // an IOException and there is no body left for it to close.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                return response.body();
            }
        });
    }
}
