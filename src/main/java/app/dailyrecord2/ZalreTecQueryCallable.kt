package app.dailyrecord2

import androidx.room.RoomSQLiteQuery
import app.dailyrecord3.BackupCache
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import java.util.Date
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

    override fun call(): List<BodyMesureModel> {
        val cursor = dao.db.query(statement, null)
        try {
            val uidIndex = cursor.getColumnIndexOrThrow("uid")
            val userIdIndex = cursor.getColumnIndexOrThrow("userID")
            val dateIndex = cursor.getColumnIndexOrThrow("registrationDateUTC")
            val hipIndex = cursor.getColumnIndexOrThrow("hip")
            val waistIndex = cursor.getColumnIndexOrThrow("waist")
            val neckIndex = cursor.getColumnIndexOrThrow("neck")
            val chestIndex = cursor.getColumnIndexOrThrow("chest")
            val armIndex = cursor.getColumnIndexOrThrow("arm")
            val thighIndex = cursor.getColumnIndexOrThrow("thigh")
            val forearmIndex = cursor.getColumnIndexOrThrow("forearm")
            val calfIndex = cursor.getColumnIndexOrThrow("calf")
            val fatIndex = cursor.getColumnIndexOrThrow("fatPercentage")
            val fatTypeIndex = cursor.getColumnIndexOrThrow("fatPercentageType")
            fun double(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
            val measures = ArrayList<BodyMesureModel>(cursor.count)
            while (cursor.moveToNext()) {
                measures.add(
                    BodyMesureModel(
                        cursor.getString(uidIndex),
                        cursor.getString(userIdIndex),
                        if (cursor.isNull(dateIndex)) null else Date(cursor.getLong(dateIndex)),
                        double(hipIndex), double(waistIndex), double(neckIndex), double(chestIndex),
                        double(armIndex), double(thighIndex), double(forearmIndex), double(calfIndex),
                        double(fatIndex),
                        if (cursor.isNull(fatTypeIndex)) null else cursor.getInt(fatTypeIndex),
                    )
                )
            }
            return measures
        } finally {
            cursor.close()
        }
    }

    /** The statement stays acquired while the flow observes it, and is released with the callable, as Room's own callables do. */
    protected fun finalize() {
        statement.release()
    }
}
