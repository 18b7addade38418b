/*
 * A Serializable record of a scheduled item with no JSON annotations, filled by its constructor.
 */
package com.pelridor.mahartv.data.model.response;

import java.io.Serializable;

public class ScheduleModel implements Serializable {

    public int id, notificationId, alarmType;
    public String title, content;
    public long timestamp;

    /**
     * Parameter order differs from field order: title comes second and content comes last.
     */
    public ScheduleModel(int id, String title, int notificationId, long timestamp, int alarmType, String content) {
        this.id = id;
        this.title = title;
        this.notificationId = notificationId;
        this.timestamp = timestamp;
        this.alarmType = alarmType;
        this.content = content;
    }
}
