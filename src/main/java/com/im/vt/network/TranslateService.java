/*
 * Retrofit endpoint that form-encodes the source text, language pair, app id, random salt and
 * signature, POSTs them to a caller-given URL and emits the parsed TranslateResponse as an
 * Observable.
 */
package com.im.vt.network;

import com.im.vt.model.entity.TranslateResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TranslateService {
    @FormUrlEncoded
    @POST()
    Observable<TranslateResponse> translate
            (@Url String url,
             @Field("q") String q,//原文字符串
             @Field("from") String from,//源语言
             @Field("to") String to,//目标语言
             @Field("appid") String appid,//APP ID
             @Field("salt") long salt,//随机数
             @Field("sign") String sign);//签名
}
