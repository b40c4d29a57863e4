package app.dailyrecord3

import app.dailyrecord2.BlogDao
import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel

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

    /** Removes every stored body measure, of all users (sign-out clears the device). */
    fun deleteAll() {
        val database = bodyMeasureDao.database
        database.assertNotSuspendingTransaction()
        database.openHelper.writableDatabase.execSQL("DELETE FROM `BodyMesureModel`")
    }
}
