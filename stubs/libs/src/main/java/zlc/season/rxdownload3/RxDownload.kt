// Stands in for zlc.season.rxdownload3.RxDownload (RxDownload3, not served by the registry): the
// entry point, a Kotlin object (RxDownload.x() from Kotlin, RxDownload.INSTANCE.x() from Java).
// Missions are keyed by their tag (url); each runs as a RealMission, and every mission created or
// started is kept in the MissionStore. DownloadConfig.init must have been called first.
package zlc.season.rxdownload3

import io.reactivex.Flowable
import io.reactivex.Maybe
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.MissionStore
import zlc.season.rxdownload3.core.RealMission
import zlc.season.rxdownload3.core.Status

object RxDownload {

    /** Stores the mission and streams its statuses; the download begins now only if autoStart. */
    fun create(mission: Mission, autoStart: Boolean): Flowable<Status> = Flowable.defer {
        val realMission = MissionStore.get().register(mission)
        if (autoStart) {
            realMission.start()
        }
        realMission.flowable
    }

    /** Begins (or resumes) the download, storing the mission first if it is new. */
    fun start(mission: Mission): Maybe<Any> = Maybe.fromCallable<Any> {
        MissionStore.get().register(mission).start()
        Unit
    }

    /** Stops the download and keeps the partial file: the mission becomes Suspend. */
    fun stop(mission: Mission): Maybe<Any> = Maybe.fromCallable<Any> {
        MissionStore.get().find(mission)?.stop()
        Unit
    }

    /** Stops the download, removes the mission from the store and, if deleteFile, its files. */
    fun delete(mission: Mission, deleteFile: Boolean): Maybe<Any> = Maybe.fromCallable<Any> {
        val realMission = MissionStore.get().remove(mission)
        if (realMission != null) {
            realMission.delete(deleteFile)
        } else if (deleteFile) {
            RealMission.deleteFiles(mission)
        }
        Unit
    }

    /** Every stored mission, as the class it was created as. */
    fun getAllMission(): Maybe<List<Mission>> = Maybe.fromCallable { MissionStore.get().readAll() }
}
