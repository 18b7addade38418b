/*
 * Callback for playing a CustomMission, given its current download Status.
 */
package com.pelridor.mahartv.downloadmanager

import zlc.season.rxdownload3.core.Status

interface ItemClickListener {
    fun play(mission: CustomMission,currentStatus: Status)
}
