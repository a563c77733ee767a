/*
 * Builds one Retrofit ApiService on the first getService call and returns that same instance
 * afterwards. Its OkHttp client runs an interceptor on every request before it is sent, Gson turns
 * response bodies into entities, and the RxJava adapter makes each ApiService method return an
 * Observable.
 */
package com.pellavia.mfexam.api;

import com.pellavia.mfexam.AppAplication;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.www.mfst.yaoshi.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend service. Its base URL is the base_url setting; a call that names no mobile gets
 * the logged-in user's.
 */
public class ApiHelper {
    private static ApiService service;

    /**
     * Synchronized so two threads calling at once cannot both see null and build two services.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = request.url();
                            // A mobile already present in the URL is kept. readUserInfo is only
                            // reached when the login status is true, so with nobody logged in the
                            // request goes out unchanged.
                            if (url.queryParameter("mobile") == null && UserInfoUtils.getInstance().getUserLoginStatus()) {
                                url = url.newBuilder().addQueryParameter("mobile",
                                        UserInfoUtils.getInstance().readUserInfo().mobile).build();
                                // OkHttp requests cannot be changed in place, so the new URL needs
                                // a rebuilt request.
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // The base URL is read through AppAplication.getInstance, so getService must not run
            // before the application's onCreate has set that instance.
            service = new Retrofit.Builder()
                    .baseUrl(AppAplication.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
