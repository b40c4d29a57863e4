/*
 * Stores one body-measure entry in Firebase for a user. It passes the entry's date as dd-MM-yyyy,
 * the measure converted by BodyMesureModel.generateHashMap, and the user's id to the repository's
 * user services.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Wraps the repository's insert 
 * coroutine launch. */
class ZalreTecInsertCoroutine(
    private val user: User,
    private val measure: ZalreTec,
    private val repository: ZalreTecRepository,
) {
    suspend operator fun invoke() {
        // Uses the measure's real registration date for the repository's registration source, or
        // the current time when that is null. Locale.ROOT keeps the formatted date independent of
        // the device locale.
        repository.userServices.insertMeasuresInFirebase(SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(
                measure.fetchRealRegistrationDate(repository.registrationSource) ?: Date()
            ), BodyMesureModel.generateHashMap(measure), user.userID)
    }
}
