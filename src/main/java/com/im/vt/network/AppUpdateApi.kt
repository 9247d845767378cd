/*
 * Declares a suspending, form-encoded POST to check/{cid} that returns a nullable UpgradeBean.
 */
package com.im.vt.network

import com.im.vt.model.entity.UpgradeBean
import com.im.vt.utils.UpgradeUtils
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AppUpdateApi {

    /**
     * By default cid is 15 and the form fields come from the device parameter map, so callers can
     * pass no arguments.
     */
    @FormUrlEncoded
    @POST("check/{cid}")
    suspend fun update(
        @Path("cid") cid: Int = 15,
        @FieldMap map: Map<String, String> = UpgradeUtils.getDeviceRelatedParamMap()
    ): UpgradeBean?
}
