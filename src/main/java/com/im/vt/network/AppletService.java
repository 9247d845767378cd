/*
 * Retrofit GET to a caller-supplied full URL, returning the body as a String.
 */
package com.im.vt.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppletService {

    @GET
    Call<String> requestAuthCode(@Url String url);
}
