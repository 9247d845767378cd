/*
 * Retrofit GET to a caller-supplied full URL, with the body converted to LoginServerInfo.
 */
package com.im.vt.network;

import com.im.vt.model.entity.LoginServerInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GateWayService {

    @GET
    Call<LoginServerInfo> getLoginServer(@Url String url);
}
