/*
 * Writes each outgoing request's full URL and its body, through String.valueOf, to the debug log,
 * then passes the request on unchanged and returns the response untouched.
 */
package app.billing2;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();
        // Null for a request without a body, in which case String.valueOf logs the text null.
        RequestBody body = request.body();

        // Log complete URL
        Log.d("URL", "Complete URL: " + url.toString());

        // Log request body
        Log.d("Body", String.valueOf(body));

        // Pass the request to the next interceptor
        return chain.proceed(request);
    }
}
