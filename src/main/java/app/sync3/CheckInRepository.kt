/*
 * Sends check-ins (a weight, body measurements or both for one day) and phases to the Draleto
 * backend, and saves check-ins locally. Each remote method first refreshes the auth token through
 * UserServices, stores it in AppPreferences and then reads it back to build the Bearer header.
 * When the refresh returns null, the header therefore uses whichever token was stored before.
 * Results come back as Response values: validation and HTTP problems become Response.Error with a
 * specific failure, and caught exceptions are converted instead of propagated. saveCheckIns writes
 * to the local stores, then hands the last weight in the list to a coach database on a background
 * coroutine.
 */
package app.sync3

import android.content.Context
import android.util.Log
import app.dailyrecord3.BackupCache
import app.dailyrecord3.WeightDaoImpl
import app.failures.MissingPhaseError
import app.failures.MissingUserError
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.notifications4.fetchDateWithFormatddMMyyyy
import app.notifications4.toAdjustedDate
import app.notifications4.toDayKey
import app.notifications4.toFormattedDateString
import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoBackendApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fitiabackend.checkin.CreateCheckInRequestDTO
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.toYyyyMmDd
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases.CreatePhaseDTO
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases.PhaseDTO
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no mutable state between calls; the injected Context is used both to resolve registration
 * dates and to open DraletoCoachWrapper2.
 */
class CheckInRepository(
    private val weightRepository: WeightDaoImpl,
    private val zalreTecRepository: BackupCache,
    private val userSession: SessionStore,
    private val userServices: UserServices,
    private val draletoBackendApiClient: DraletoBackendApiClient,
    private val sharedPreferencesDraleto: AppPreferences,
    private val context: Context,
) {
    /**
     * Either argument may be null, but at least one must carry a registration date. When both are
     * given they must fall on the same calendar day, otherwise an error is returned before any
     * network work.
     */
    suspend fun createCheckInRemote(
        weight: Weight?,
        zalreTec: ZalreTec?,
    ): Response<Any?> {
        return try {
            val userId = userSession.fetchUserId()

            val weightDate = weight?.fetchRealRegistrationDate(context)
            val zalreTecDate = zalreTec?.fetchRealRegistrationDate(context)

            // üîí Validaci√≥n 1: ambas fechas nulas
            if (weightDate == null && zalreTecDate == null) {
                return Response.Error(Failure.CheckInDateNullError)
            }

            // üîí Validaci√≥n 2: ambas fechas existen pero no coinciden
            if (weightDate != null && zalreTecDate != null) {
                // Dates are compared as formatted day strings, so 10:00 and 18:30 on the same day
                // pass, while any times on different days fail.
                if (weightDate.fetchDateWithFormatddMMyyyy().toFormattedDateString() != zalreTecDate.fetchDateWithFormatddMMyyyy().toFormattedDateString()) {
                    return Response.Error(Failure.CheckInDifferentDatesError)
                }
            }

            // üîπ A partir de aqu√≠ ya sabemos que si hay fecha, hay coincidencia
            val masterFirebaseTokenId = userServices.fetchOrUpdateAuthToken()
            // Storing the token first matters because the header below reads it back from
            // preferences, not from this local value.
            masterFirebaseTokenId?.let { sharedPreferencesDraleto.setFirebaseTokenId(it) }

            // The non-null assertion cannot fail here: the first check returned early when both
            // dates were null, so zalreTecDate is non-null whenever weightDate is null. The
            // weight date wins when both exist, which the second check allows only for the same
            // day.
            val checkInDate = weightDate ?: zalreTecDate!!
            // The source falls back to "draleto" when there is no weight or the weight has no
            // source; a missing weight or measurement part is sent as null.
            val createCheckInRequestDTO = CreateCheckInRequestDTO(
                source = weight?.source ?: "draleto",
                realRegistrationDate = checkInDate.toYyyyMmDd(),
                weight = weight?.toWeightEntryDTO(),
                measurements = zalreTec?.toBodyMeasuremetDTO()
            )

            val masterToken = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            // The call's return value is not inspected, so Success(true) below means only that no
            // exception was thrown.
            draletoBackendApiClient.createCheckIn(
                authorization = masterToken,
                userId = userId,
                createCheckInRequestDTO = createCheckInRequestDTO
            )

            Response.Success(true)

        } catch (e: Exception) {
            // Every exception ends here, including those from the token refresh or the session
            // lookup, and is returned wrapped instead of thrown.
            Log.e("ImportDataRepository", "fail createCheckInRemote", e)
            Response.Error(e)
        }
    }

    /**
     * Closes the current phase on the backend. It runs from the user's stored phase start to today
     * and ends at the last weight recorded before today.
     */
    suspend fun createPhase(): Response<PhaseDTO> {
        return try {
            val masterFirebaseTokenId = userServices.fetchOrUpdateAuthToken()
            masterFirebaseTokenId?.let { sharedPreferencesDraleto.setFirebaseTokenId(it) }

            val userId = userSession.fetchUserId()
            val user = userSession.fetchUserModel().toUser()

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            // A missing start timestamp, or one that fails to convert, yields a null start date
            // instead of aborting the request.
            val startDateUTC: String? = try {
                user.diet.phaseStartDateUTC?.let { ms ->
                    dateFormat.format(ms.toAdjustedDate())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The end date is today's date, formatted by SimpleDateFormat in the device's default
            // time zone.
            val endDateUTC = dateFormat.format(Date())

            // If there is no weight before today, the return inside the finalWeight argument
            // leaves the whole function with MissingUserError, and no request is sent.
            val body = CreatePhaseDTO(
                startDateUTC = startDateUTC,
                endDateUTC = endDateUTC,
                goalPhase = user.diet.fetchGoalPhase(),
                initialWeight = user.diet.initialWeight,
                finalWeight = user.getLastWeightBeforeToday().value
                    ?: return Response.Error(MissingUserError),
                targetWeight = user.diet.targetWeight,
            )

            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val result = draletoBackendApiClient.craetePhase(token, userId, body)

            // A 2xx response with an empty body becomes MissingPhaseError; any non-2xx status
            // becomes MissingUserError whatever the actual code.
            if (result.isSuccessful) {
                val phase = result.body() ?: return Response.Error(MissingPhaseError)
                Response.Success(phase)
            } else {
                Response.Error(MissingUserError)
            }
        } catch (e: Exception) {
            // Exceptions are mapped by ResponseFactory.fromException here, whereas
            // createCheckInRemote wraps the exception directly.
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Uses the same token handling and the same success and error mapping as createPhase, and
     * returns the phase body the backend sends back for the deleted id.
     */
    suspend fun deletePhase(phaseId: String): Response<PhaseDTO> {
        return try {
            val masterFirebaseTokenId = userServices.fetchOrUpdateAuthToken()
            masterFirebaseTokenId?.let { sharedPreferencesDraleto.setFirebaseTokenId(it) }

            val userId = userSession.fetchUserId()
            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val result = draletoBackendApiClient.deletePhase(token, userId, phaseId)
            if (result.isSuccessful) {
                val deletedPhase = result.body() ?: return Response.Error(MissingPhaseError)
                Response.Success(deletedPhase)
            } else {
                Response.Error(MissingUserError)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    suspend fun getAllPhases(): Response<Any?> {
        return try {
            val masterFirebaseTokenId = userServices.fetchOrUpdateAuthToken()
            masterFirebaseTokenId?.let { sharedPreferencesDraleto.setFirebaseTokenId(it) }

            val userId = userSession.fetchUserId()
            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val result = draletoBackendApiClient.getAllPhases(token, userId)
            if (result.isSuccessful) {
                val phasesDTO = result.body() ?: return Response.Error(MissingPhaseError)
                // Each PhaseDTO is converted with toPhase, so a successful result holds a List of
                // the converted phases, typed as Any?.
                Response.Success(phasesDTO.map { it.toPhase() })
            } else {
                Response.Error(MissingUserError)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    /**
     * Not a suspend function, so the two local inserts run on the caller's thread. An exception
     * from either is returned as Response.Error, and the weights may already be saved when the
     * measurements fail.
     */
    fun saveCheckIns(list: ArrayList<CheckInData>): Response<Any?> {
        return try {
            val userId = userSession.fetchUserId()

            // Entries without weight data are left out of this list and entries without
            // measurements are left out of the next one. An empty list, or one with no data of
            // either kind, performs no insert.
            val weightsToInsert = ArrayList<WeightModel>()
            for (checkInData in list) {
                val weightToSave = checkInData.weightData?.toModel(userId)
                if (weightToSave != null) weightsToInsert.add(weightToSave)
            }

            val measuresToInsert = ArrayList<BodyMesureModel>()
            for (checkInData in list) {
                val bodyMesureToSave = checkInData.zalreTecData?.toModel(userId)
                if (bodyMesureToSave != null) measuresToInsert.add(bodyMesureToSave)
            }

            // üîπ Solo llamar si las currentWeights o bodyMeasures no est√°n vac√≠as
            if (weightsToInsert.isNotEmpty()) {
                weightRepository.insertAll(weightsToInsert)
            }
            if (measuresToInsert.isNotEmpty()) {
                zalreTecRepository.insertBodyMeasures(measuresToInsert)
            }
            // The coach write is launched on a new IO scope and not awaited. Success(true) is
            // returned before it finishes, and exceptions inside it fall outside the surrounding
            // try.
            CoroutineScope(Dispatchers.IO).launch {
                val sqlWrapper = DraletoCoachWrapper2(context)

                // Only the last entry that has a weight is sent; with entries [weight,
                // measurements only, weight], the third entry's weight is written.
                val result = list.lastOrNull { it.weightData != null }

                result?.weightData?.let {
                    sqlWrapper.insertWeight(
                        fechaActual = it.realRegistrationDate.toFormattedDateString(),
                        peso = it.bodyWeight,
                        diaKey = it.realRegistrationDate.toDayKey()
                    ) { success ->
                        if (!success) {
                            Log.e("CommunicationSqlCoach", "‚ùå Error al guardar checkin en Coach SQL")
                        }
                    }
                }
            }

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

}
