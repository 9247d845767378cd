/*
 * Retrofit GET calls for price data and block stats, each taking a full URL.
 */
package com.im.vt.network;

import com.im.vt.model.entity.BlockPriceStatsData;
import com.im.vt.model.entity.PriceData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface WalletService {
    @GET
    Call<PriceData> queryPrice(@Url String url);

    @GET
    Call<BlockPriceStatsData> queryBlocStats(@Url String url);
}
