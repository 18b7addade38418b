/*
 * Names four alarm kinds as a serializable enum, with no behaviour of its own.
 */
package com.pelridor.mahartv.utils.alarm;

import java.io.Serializable;

public enum AlarmEnum implements Serializable {
    TWENTY_FOUR_HOUR,
    ACTIVE_WEEK,
    NOT_ACTIVE_WEEK,
    TWENTY_FOUR_HOUR_TRAILER
}
