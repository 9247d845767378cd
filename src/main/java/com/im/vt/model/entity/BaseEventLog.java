/*
 * Base for event log records: an event name plus public fields for the operator, device, platform,
 * channel, version, ip and event data.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Statistics;

public class BaseEventLog {
    public String event;
    public String operateUserId;
    public String operateName;
    public String deviceName;
    public int deviceId;
    public String platform;
    public String channel;
    public String version;
    public String ip;
    public long eventData;

    public BaseEventLog(String event){
        this.event = event;
    }
    public BaseEventLog(Statistics.AppEvent event){
        // Stores the enum constant's name(), so enum-built and string-built logs share one event
        // field.
        this.event = event.name();
    }
}
