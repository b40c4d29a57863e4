package app.dailyrecord2

import app.migrations.Converters
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MedalModel

/** The medal DAO of the database ([DraletoDatabase_Impl.getMedalDao]), under the name the records sync reads it by. */
val DraletoDatabase_Impl.medalDao: LocalDatabase get() = getMedalDao()

/**
 * Stores [medal], replacing a stored medal with the same id; the columns are those that
 * UserDataSourceImpl.loadMedals reads, the date kept as its timestamp.
 */
fun LocalDatabase.insert(medal: MedalModel) {
    database.assertNotSuspendingTransaction()
    database.openHelper.writableDatabase.execSQL(
        "INSERT OR REPLACE INTO `MedalModel` (`medalID`,`userID`,`category`,`registrationDate`) VALUES (?,?,?,?)",
        arrayOf<Any?>(medal.medalID, medal.userID, medal.category, Converters.dateToTimestamp(medal.registrationDate)),
    )
}
