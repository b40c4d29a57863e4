package app.dailyrecord3

import app.dailyrecord2.BlogDao
import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

/**
 * The body measures (BodyMesureModel table) kept on the device: AppComponent builds it over the DAO of
 * binding 29 (app.dailyrecord2.BlogDao) and the session, as it builds WeightDaoImpl over the weight DAO.
 */
class BackupCache(
    val bodyMeasureDao: BlogDao,
    val userSession: SessionStore,
) {
    /** Stores each measure, replacing a stored one with the same uid, in one transaction. */
    fun insertBodyMeasures(measures: List<BodyMesureModel>) {
        val database = bodyMeasureDao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val db = database.openHelper.writableDatabase
            for (measure in measures) {
                db.execSQL(
                    "INSERT OR REPLACE INTO `BodyMesureModel` (`uid`,`userID`,`registrationDateUTC`,`hip`,`waist`," +
                        "`neck`,`chest`,`arm`,`thigh`,`forearm`,`calf`,`fatPercentage`,`fatPercentageType`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    arrayOf<Any?>(
                        measure.uid, measure.userID, measure.registrationDateUTC?.time, measure.hip, measure.waist,
                        measure.neck, measure.chest, measure.arm, measure.thigh, measure.forearm, measure.calf,
                        measure.fatPercentage, measure.fatPercentageType,
                    ),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun insert(measure: BodyMesureModel) = insertBodyMeasures(listOf(measure))

    /** [userId]'s measures registered from [start] to [end] (epoch milliseconds), oldest first. */
    fun getBetween(userId: String, start: Long, end: Long): List<BodyMesureModel> {
        val cursor = bodyMeasureDao.database.openHelper.readableDatabase.query(
            "SELECT * FROM `BodyMesureModel` WHERE `userID` = ? AND `registrationDateUTC` BETWEEN ? AND ? " +
                "ORDER BY `registrationDateUTC`",
            arrayOf<Any?>(userId, start, end),
        )
        return cursor.use { readBodyMeasures(it) }
    }

    /** Removes every stored body measure, of all users (sign-out clears the device). */
    fun deleteAll() {
        val database = bodyMeasureDao.database
        database.assertNotSuspendingTransaction()
        database.openHelper.writableDatabase.execSQL("DELETE FROM `BodyMesureModel`")
    }

    /**
     * The signed-in user's measures registered from [since] (epoch milliseconds; the chart window's
     * start) on, oldest first, as the chart's immutable entries: WeightsHistoricalLoader reads them
     * through UserRepository2.zalreTecDataSource.
     */
    fun fetchBodyMeasures(since: Long): List<ZalreTecImmutable> =
        getBetween(userSession.currentUserId, since, Long.MAX_VALUE).map { it.toZalreTec().toZalreTecImmutable() }

    /** The database of the body measures, as ZalreTecQuery observes their table through it. */
    val db get() = bodyMeasureDao.database
}

/**
 * Every row of a BodyMesureModel query as the model, read by column name (getBetween, and the flow of
 * app.dailyrecord2.ZalreTecQueryCallable); the caller closes [cursor].
 */
fun readBodyMeasures(cursor: android.database.Cursor): List<BodyMesureModel> {
    fun double(column: String): Double? =
        cursor.getColumnIndexOrThrow(column).let { index -> if (cursor.isNull(index)) null else cursor.getDouble(index) }
    val dateIndex = cursor.getColumnIndexOrThrow("registrationDateUTC")
    val typeIndex = cursor.getColumnIndexOrThrow("fatPercentageType")
    val measures = ArrayList<BodyMesureModel>(cursor.count)
    while (cursor.moveToNext()) {
        measures.add(
            BodyMesureModel(
                cursor.getString(cursor.getColumnIndexOrThrow("uid")),
                cursor.getString(cursor.getColumnIndexOrThrow("userID")),
                if (cursor.isNull(dateIndex)) null else java.util.Date(cursor.getLong(dateIndex)),
                double("hip"), double("waist"), double("neck"), double("chest"), double("arm"),
                double("thigh"), double("forearm"), double("calf"), double("fatPercentage"),
                if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex),
            ),
        )
    }
    return measures
}
