/*
 * Adds public blog-event fields to the base log: blog id, content and purchase need, target user,
 * order id, amount, auth type, a video flag, browse start and end times, and resource size.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Statistics;

public class BlogEventLog extends BaseEventLog {
    public long blogId;
    public String blogContent;
    public int fromSubscribe;
    public boolean blogNeedBuy;
    public String targetUserId;
    public String targetName;

    public long orderId;
    public String amount;
    public int authTypeValue;

    public boolean video;
    public long browseStartTime;
    public long browseEndTime;
    public long resourceSize;

    public BlogEventLog(String event){
        super(event);
    }
    public BlogEventLog(Statistics.AppEvent event){
        super(event);
    }
}
