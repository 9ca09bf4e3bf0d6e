package app.billing2;

import com.ironsource.rr;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;

public abstract class RetrofitClient {

    public static Retrofit retrofit;

    // Returns the cached Retrofit instance, rebuilding it when the base URL changes
    public static synchronized Retrofit getRetrofit(String userNumber) {
        String baseUrl;

        // When the cached flag is set, the user number is ignored and the secondary host is always
        // used. Otherwise a null number falls back to rr.k(), and only numbers in the support list go
        // to the secondary host.
        String serverUrl = System.getProperty("fax.server.url", System.getenv("FAX_SERVER_URL"));
        if (serverUrl != null && !serverUrl.isEmpty()) {
            baseUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        } else if(!AppUtils.getCachedFlag()) {
            if(userNumber == null) {
                userNumber = rr.k();
            }
            if(!AppUtils.getSupportNumbers().contains(userNumber)) {
                baseUrl = "https://fax-primary.example/";
            }
            else {
                baseUrl = "https://fax-secondary.example/";
            }
        } else {
            baseUrl = "https://fax-secondary.example/";
        }

        // Rebuilds only when the host changes. The comparison relies on each base URL here ending
        // in "/", which keeps it equal to Retrofit's normalized form; without that, every call
        // would rebuild.
        if (retrofit == null || !baseUrl.equals(retrofit.baseUrl().toString())) {
            AnalyticsManager.getInstance().logDebug("RetrofitInstance", "getNewHttpClient");

            // The timeouts are in seconds: 1200 s is 20 minutes to connect, and 900 s is 15
            // minutes each for read and write.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(1200, TimeUnit.SECONDS) // Set the connection timeout
                    .readTimeout(900, TimeUnit.SECONDS)     // Set the read timeout
                    .writeTimeout(900, TimeUnit.SECONDS)    // Set the write timeout
                    .addInterceptor(new LoggingInterceptor()) // Add Logging Interceptor
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
