/*
 * Retrofit interface for account and user endpoints. Each method takes its URL at call time
 * through @Url and returns a protobuf Common.Rsp envelope, so it needs a protobuf converter like
 * the one in HttpControl.getLoginService.
 */
package com.im.vt.network;

import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.Common;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginService {
    @POST
    Call<Common.Rsp> getTokenSmsCodeCall(@Url String url, @Body BaseAccount.GetSmsReq request);

    @POST
    Call<Common.Rsp> getServerHost(@Url String url, @Body BaseAccount.ServerHostReq request);

    @POST
    Call<Common.Rsp> walletLogin(@Url String url, @Body BaseAccount.LoginByWalletReq request);

    @POST
    Call<Common.Rsp> userTokenLogin(@Url String url, @Body BaseAccount.LoginReq request);

    /**
     * Fixes the protobuf content type and an appID header of 1 and sends the token as a per-call
     * header. Retrofit omits the header when the token is null.
     */
    @Headers({"content-type: application/x-protobuf","appID: 1"})
    @POST
    Call<Common.Rsp> initUser(@Url String url, @Header("token") String token, @Body User.InitReq request);

    @Headers({"content-type: application/x-protobuf","appID: 1"})
    @POST
    Call<Common.Rsp> conversationList(@Url String url, @Header("token") String token, @Body ConversationCommonData.ListReq request);
}
