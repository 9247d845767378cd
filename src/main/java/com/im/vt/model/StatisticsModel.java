/*
 * Builds a statistics record of type APP_EVENT from an event log and sends it through IMClient;
 * the server's reply or failure reaches the caller's callback.
 */
package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.app.config.ApiConfig;
import com.im.vt.model.entity.BaseEventLog;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Statistics;

/**
 * Reports app events to the server (no token needed).
 */
public class StatisticsModel extends AbsModel {

    public void sendEvent(BaseEventLog eventLog, BaseCallback<Statistics.RecordRsp> callback) {
        Statistics.RecordReq.Builder builder = Statistics.RecordReq.newBuilder();
        builder.setType(Statistics.RecordType.APP_EVENT);
        // The event log is turned into JSON and carried as the record's single data string.
        builder.setRecordData(AppUtil.objectToJson(eventLog));
        IMClient.sendTask(ApiConfig.sendStatisticsEvent, null, builder, callback);
    }
}
