/*
 * Adds call fields to the base log: mode, target, identifier, duration, start, end, and direction
 * and video flags. The Mode enum provides the lowercase names dial, answer and communication.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Statistics;

public class CallEventLog extends BaseEventLog {
    public String mode;
    public String target;
    public String identifier;
    /**
     * duration is a boxed Long, so it is null until set, while the primitive start and end default
     * to 0.
     */
    public Long duration;
    public long start;
    public long end;
    public boolean isDirection;
    public boolean isVideo;

    public CallEventLog(String event){
        super(event);
    }
    public CallEventLog(Statistics.AppEvent event){
        super(event);
    }

    public enum Mode {
        DIAL("dial"),
        ANSWER("answer"),
        COMMUNICATION("communication");
        private final String name;

        Mode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
