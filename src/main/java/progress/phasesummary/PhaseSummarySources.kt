package progress.phasesummary

import app.dailyrecord2.UserDataAccess
import app.dailyrecord3.BackupCache
import app.dailyrecord3.WeightDaoImpl
import app.meal2.SessionStore
import app.migrations.Converters
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

// The local reads of PhaseSummaryLambda: the weights and body measures of a phase, by the day ids
// (WeightModel.fetchWeightIdsInterval / BodyMesureModel.fetchBodyIdsInterval) of the signed-in user.

/** The session whose user id the phase summary builds the weight ids from. */
val WeightDaoImpl.preferences: SessionStore get() = userSession

/** The session whose user id the phase summary builds the body-measure ids from. */
val BackupCache.preferences: SessionStore get() = userSession

private fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

/** The stored weights whose uid is among [ids], in database order; no ids match no rows. */
fun UserDataAccess.fetchWeightsByIds(ids: List<String>): List<WeightImmutable> {
    if (ids.isEmpty()) return emptyList()
    val cursor = database.openHelper.readableDatabase.query(
        "SELECT * FROM WEIGHTMODEL WHERE uid IN (${placeholders(ids.size)})",
        ids.toTypedArray<Any?>(),
    )
    cursor.use {
        val uid = it.getColumnIndexOrThrow("uid")
        val value = it.getColumnIndexOrThrow("value")
        val date = it.getColumnIndexOrThrow("registrationDateUTC")
        val images = it.getColumnIndexOrThrow("images")
        val source = it.getColumnIndexOrThrow("source")
        val weights = ArrayList<WeightImmutable>(it.count)
        while (it.moveToNext()) {
            weights.add(
                WeightImmutable(
                    it.getString(uid),
                    if (it.isNull(value)) null else it.getDouble(value),
                    Converters.toDate(if (it.isNull(date)) null else it.getLong(date)) ?: continue,
                    Converters.toList(it.getString(images)),
                    if (it.isNull(source)) null else it.getString(source),
                ),
            )
        }
        return weights
    }
}

/** The stored body measures whose uid is among [ids], in database order; no ids match no rows. */
fun BackupCache.fetchByIds(ids: List<String>): List<BodyMesureModel> {
    if (ids.isEmpty()) return emptyList()
    val cursor = bodyMeasureDao.database.openHelper.readableDatabase.query(
        "SELECT * FROM `BodyMesureModel` WHERE `uid` IN (${placeholders(ids.size)})",
        ids.toTypedArray<Any?>(),
    )
    cursor.use {
        fun double(column: String): Double? =
            it.getColumnIndexOrThrow(column).let { index -> if (it.isNull(index)) null else it.getDouble(index) }
        val measures = ArrayList<BodyMesureModel>()
        while (it.moveToNext()) {
            val userIndex = it.getColumnIndexOrThrow("userID")
            val dateIndex = it.getColumnIndexOrThrow("registrationDateUTC")
            val typeIndex = it.getColumnIndexOrThrow("fatPercentageType")
            measures.add(
                BodyMesureModel(
                    it.getString(it.getColumnIndexOrThrow("uid")),
                    it.getString(userIndex),
                    if (it.isNull(dateIndex)) null else java.util.Date(it.getLong(dateIndex)),
                    double("hip"), double("waist"), double("neck"), double("chest"), double("arm"),
                    double("thigh"), double("forearm"), double("calf"), double("fatPercentage"),
                    if (it.isNull(typeIndex)) null else it.getInt(typeIndex),
                ),
            )
        }
        return measures
    }
}
