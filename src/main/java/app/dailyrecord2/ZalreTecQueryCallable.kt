package app.dailyrecord2

import androidx.room.RoomSQLiteQuery
import app.dailyrecord3.BackupCache
import app.dailyrecord3.readBodyMeasures
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import java.util.concurrent.Callable

/**
 * Reads every row of a body-measure query ([statement], over the BodyMesureModel table of [dao]'s
 * database) into a list of BodyMesureModel, as Room's query callables do; ZalreTecQuery observes it
 * through CoroutinesRoom.createFlow. [type] picks the branch of the merged callable: 0, the only one
 * its callers use, is this read.
 */
class ZalreTecQueryCallable(
    val dao: BackupCache,
    val statement: RoomSQLiteQuery,
    val type: Int,
) : Callable<List<BodyMesureModel>> {

    override fun call(): List<BodyMesureModel> = dao.db.query(statement, null).use { readBodyMeasures(it) }

    /** The statement stays acquired while the flow observes it, and is released with the callable, as Room's own callables do. */
    protected fun finalize() {
        statement.release()
    }
}
