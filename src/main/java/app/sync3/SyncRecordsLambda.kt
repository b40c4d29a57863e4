/*
 * Pulls three kinds of records for one user from the repository's remote fetchers and writes them
 * into the local DAOs in a fixed order: weights, then medals, then body measurements. Each fetch
 * is bounded by withTimeoutOrNull, so a slow download yields an empty list instead of an
 * exception. Each remote document is read as a map of fields, converted to a local model, and
 * keyed by a day string taken from the document id plus the user id. Weights replace local data
 * only when something arrived, medals are only added, and measurements are cleared first.
 */
package app.sync3

import android.os.Bundle
import app.notifications4.DateUtils
import app.notifications4.parseLocalDate
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MedalModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.util.ArrayList
import app.dailyrecord2.insert
import app.dailyrecord2.medalDao

/**
 * Downloads the user's weights, medals and body measurements and stores them locally.
 * Each download gives up after 30 seconds and is then treated as empty.
 */
suspend fun CoroutineScope.syncRecords(repository: UserRepository2, userId: String) {
    val weights = withTimeoutOrNull(30000L) { fetchUserWeight(repository, userId) } ?: emptyList()
    val weightModels = arrayListOf<WeightModel>()
    val weightDao = repository.weightDao
    // The local weights are wiped only when the download returned at least one document, so a
    // timeout or empty result keeps what is already stored.
    if (weights.isNotEmpty()) {
        weightDao.deleteAll()
        for (weight in weights) {
            val data = weight.data
            val date = (data?.get("fechaRegistro") as Timestamp).toDate()
            // The day string comes from the document id, not from fechaRegistro, so the generated
            // ID and the stored date can differ.
            val dayString = parseLocalDate(weight.id)
            // The value is stringified before parsing, so both numeric and text fields work (72.5
            // or "72.5" both give 72.5); a missing field gives 0.0.
            val pesoKg = data?.get("pesoKg")?.toString()?.toDouble() ?: 0.0
            val images = data?.get("images") as? ArrayList<String> ?: arrayListOf<String>()
            val source = data?.get("source") as? String
            val weightModel =
                WeightModel(
                    WeightModel.Companion.generateWeightID(dayString, userId),
                    userId,
                    pesoKg,
                    date,
                    images,
                    source
                )
            weightModels.add(weightModel)
        }
    }
    // Runs even when no weights arrived, in which case it receives an empty list.
    weightDao.insertAll(weightModels)
    val medals = withTimeoutOrNull(30000L) { fetchMedals(repository, userId) } ?: emptyList()
    // An analytics event with an empty bundle is logged on every sync, whatever the medal download
    // returned.
    FirebaseAnalytics.getInstance(repository.context).logEvent("LoggingMedals", Bundle())
    for (medal in medals) {
        val data = medal.data
        val medalId = data?.get("idMedalla")?.toString() ?: ""
        // A missing category falls back to 0.
        val categoria = data?.get("categoriaMedalla")?.toString()?.toInt() ?: 0
        val date = (data?.get("fechaRegistro") as Timestamp).toDate()
        val obj = MedalModel(medalId, userId, categoria, date)
        val chatDao = repository.database.medalDao
        // Medals are inserted one at a time and the medal table is never cleared here, unlike
        // weights and measurements.
        chatDao.insert(obj)
    }
    // Measurements are cleared before their download starts, whatever it later returns, so a
    // timed-out or empty download leaves no local measurements.
    repository.zalreTecDao.deleteAll()
    val measures = withTimeoutOrNull(30000L) { measuresFetch(repository, userId) } ?: emptyList()
    for (measure in measures) {
        val data = measure.data
        val cintura = data?.get("cintura").toString().toDoubleOrNull()
        val cadera = data?.get("cadera").toString().toDoubleOrNull()
        val cuello = data?.get("cuello").toString().toDoubleOrNull()
        val porcentaje = data?.get("porcentaje").toString().toDoubleOrNull()
        val pecho = data?.get("pecho").toString().toDoubleOrNull()
        val brazo = data?.get("brazo").toString().toDoubleOrNull()
        val muslo = data?.get("muslo").toString().toDoubleOrNull()
        val forearm = data?.get("forearm").toString().toDoubleOrNull()
        val calf = data?.get("calf").toString().toDoubleOrNull()
        val method = data?.get("metodoBodyFat").toString().toIntOrNull()
        val date = (data?.get("fechaRegistro") as Timestamp).toDate()
        // Documents whose id is not a valid date are skipped
        val dayString = DateUtils.parseDayMonthYear(measure.id) ?: continue
        val bodyMesureModel =
            BodyMesureModel(
                BodyMesureModel.Companion.generateZalreTecID(dayString, userId),
                userId,
                date,
                cintura,
                cadera,
                cuello,
                pecho,
                brazo,
                muslo,
                forearm,
                calf,
                porcentaje,
                method
            )
        repository.zalreTecDao.insert(bodyMesureModel)
    }
}
