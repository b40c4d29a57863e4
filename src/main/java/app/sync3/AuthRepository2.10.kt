package app.sync3

import android.content.Context
import android.util.Log
import app.models.ClockProvider
import app.clock.voiceSearchResultEvent
import app.core.CompositeDelegate
import app.migrations.AppPreferences
import app.dailyrecord3.DailyRecordRepository
import app.meal2.SessionStore
import app.state.VoiceSearchState
import app.format.SupportHelper
import app.voice.ActionButtonHolder
import app.voicesession.VoiceSearchSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.TallariaVoiceRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaApiBody
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaErrorResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaVoiceErrors
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AuthRepository2 @Inject constructor(
    private val regularItemsServices: RegularItemsServices,
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val dataStore2: AppPreferences,
    private val connectivityChecker: SupportHelper,
    private val analytics: AnalyticsLogger,
    private val appConfig: DailyRecordRepository,
    private val cloudFunctionApi: CloudFunctionApi,
    private val plannerApi: PlannerDraletoAppApi,
    private val context: Context,
    private val userServices: UserServices,
    private val analyticsLogger: AnalyticsLogger,
    private val mealsServices: MealsServices,
    private val analyticsLogger2: ClockProvider,
    private val draletoAiApi: DraletoAIApi,
) {

    /**
     * Process voice recording for meal analysis
     */
    suspend fun processVoiceRecording(
        file: File,
        selectedDate: Date,
        selectedMealId: Int?,
        databaseSwitchState: Boolean,
        itemsToAvoid: ArrayList<User.ItemToAvoid>,
        previousScreen: String,
        selectedDayRecord: DailyRecord?
    ): Response<TallariaResponse> {

        // Any exception thrown below, including the `!!` dereferences, ends here and becomes a
        // Response.Error after being reported to Crashlytics.
        return try {
            // Check internet connectivity
            if (!connectivityChecker.isConnectedViaKnownTransport()) {
                // Returns before anything is read or uploaded, so no recording is saved and no
                // analytics event is logged when offline.
                return Response.Error(Failure.NoInternetConnection())
            }

            val user = userSession.getUserDataStore().toUser()
            val totalElasticVersions = dataStore2.getElasticVersions()
            // This may return null. The `!!` on elasticVersion below then throws, and the outer
            // catch turns that into an error response.
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                totalElasticVersions,
                connectivityChecker,
                user.country
            )

            val databaseLanguage = user.databaseLanguage
            val country = user.country

            val query = "1411"
            // Meal ids 0 to 4 map to the five slots. A null or any other id falls back to
            // "breakfast".
            val requestType = when (selectedMealId) {
                0 -> "breakfast"
                1 -> "mid_morning"
                2 -> "lunch"
                3 -> "mid_afternoon"
                4 -> "dinner"
                else -> "breakfast"
            }
            val voiceBody = TallariaVoiceRequest(
                databaseLanguage,
                country,
                dataStore2.isSearchInOwnDatabase(),
                elasticVersion!!.databaseID,
                query,
                emptyList(),
                "mp3",
                "Android",
                requestType,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
            // Setup date formatter and generate filename
            val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
            val futureDate = Date()
            val dateString = dateFormatter.format(futureDate)
            // The name has the form "<userID>-dd-MM-yyyy-<uuid>.mp3". The random UUID keeps
            // several recordings from the same user on the same day distinct. Locale.ROOT keeps
            // the date digits in ASCII whatever the device locale is.
            val fileName = "${user.userID}-${dateString}-${UUID.randomUUID()}.mp3"
            val currentTime = Date()
            // Epoch milliseconds taken once, so every analytics call in this request carries the
            // same timestamp.
            val currentDate = currentTime.time

            Log.d("FILENAME", fileName)

            try {
                // A failed token refresh is only printed. The request still goes out with whatever
                // token is already stored, which is read when building pairToken.
                userServices.fetchOrUpdateAuthToken()?.let { dataStore2.saveAuthToken(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val mediaType = "audio/mpeg".toMediaType()
            val audioRequestBody = file.asRequestBody(mediaType)
            val audioMultipartBody: MultipartBody.Part =
                MultipartBody.Part.createFormData("audio", file.name, audioRequestBody)

            val databaseLanguagePlain =
                user.databaseLanguage.lowercase().toRequestBody("text/plain".toMediaType())
            val countryPlain = user.country.toRequestBody("text/plain".toMediaType())
            val platformPlain = voiceBody.platform.toRequestBody("text/plain".toMediaType())
            val breakfastBody =
                Gson().toJson(voiceBody.breakfast).toRequestBody("application/json".toMediaType())
            val midMorningBody =
                Gson().toJson(voiceBody.mid_morning).toRequestBody("application/json".toMediaType())
            val lunchBody =
                Gson().toJson(voiceBody.lunch).toRequestBody("application/json".toMediaType())
            val midAfternoonBody =
                Gson().toJson(voiceBody.mid_afternoon)
                    .toRequestBody("application/json".toMediaType())
            val dinnerBody =
                Gson().toJson(voiceBody.dinner).toRequestBody("application/json".toMediaType())
            // A user without preferences throws here and is handled by the outer catch.
            val units = user.preferences!!.metricPreferences.massVolumeUnit
            val unitsPlain = units.toRequestBody("text/plain".toMediaType())

            try {
                userServices.fetchOrUpdateAuthToken()?.let { dataStore2.saveAuthToken(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val requestId = UUID.randomUUID().toString()
            // The same id is stored in VoiceSearchState and sent as a request header, so later
            // state can be matched to this call.
            VoiceSearchState.requestId = requestId
            try {
                // Starts a fresh holder for this request. The revision id, transcription and
                // not-found items set later attach to this instance.
                ActionButtonHolder.current = VoiceSearchSession("Voice", -1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val pairToken = "Bearer ${dataStore2.getAuthToken()}"
            val installId =
                dataStore2.sharedPreferences.getString("appInstanceId", "") ?: ""
            val focusBody =
                voiceBody.focus.toRequestBody("application/json".toMediaType())
            val response = draletoAiApi.scanVoice(
                pairToken,
                requestId,
                installId,
                "android",
                audioMultipartBody,
                databaseLanguagePlain,
                countryPlain,
                platformPlain,
                focusBody,
                breakfastBody,
                midMorningBody,
                lunchBody,
                midAfternoonBody,
                dinnerBody,
                unitsPlain
            )

            // Fire-and-forget on a new scope that is not tied to the caller. It runs whether or
            // not the response succeeded, and this method does not wait for it.
            CoroutineScope(Dispatchers.IO).launch { fetchElasticVersion() }

            if (response.isSuccessful) {
                try {
                    // If the header is absent, revisionId is null and is copied as null.
                    val revisionId = response.headers()["x-revision-id"]
                    ActionButtonHolder.current =
                        ActionButtonHolder.current?.copy(revisionId = revisionId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Save successful recording
                val transcriptionText = response.body()?.transcription ?: ""
                // Saved as "success" before the entries are checked. The null and empty branches
                // below save the same fileName again with "fail" or "noResults".
                saveVoiceRecording(file, "success", fileName, false, transcriptionText)

                val transcription = response.body()?.transcription ?: ""
                val foodEntries: TallariaApiBody? = response.body()?.foodEntries
                val listId = UUID.randomUUID().toString()
                ActionButtonHolder.current?.transcription = transcription
                try {
                    // The second element of the pair holds the not-found items. The first element
                    // is read again further down as foundItems.
                    val notFoundItems =
                        response.body()?.foodEntries?.fetchMealItemsNotFoundInHashMap()?.second
                    if (notFoundItems != null) {
                        ActionButtonHolder.current?.updateNotFoundItems(notFoundItems)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                VoiceSearchState.lastTranscription = transcription
                Log.d("RESPONSETEXTTOFODO", foodEntries.toString())

                // A null body and an empty result both return TallariaVoiceEmptyData. Only the empty
                // case keeps the transcription in the saved recording.
                if (foodEntries == null) {
                    println("NULL ERRORR")
                    analytics.logVoiceEmptyResult(user, previousScreen, currentDate)
                    val savedName = saveVoiceRecording(file, "fail", fileName, true, "")
                    analytics.logVoiceEmptyDataSaved(user, previousScreen, currentDate, savedName)
                    return Response.Error(TallariaVoiceErrors.TallariaVoiceEmptyData())
                }
                if (foodEntries.isEmptyResponse()) {
                    analytics.logVoiceEmptyResult(user, previousScreen, currentDate)
                    val savedName =
                        saveVoiceRecording(file, "noResults", fileName, true, transcription)
                    analytics.logVoiceEmptyDataSaved(user, previousScreen, currentDate, savedName)
                    return Response.Error(TallariaVoiceErrors.TallariaVoiceEmptyData())
                }

                analytics.logVoiceSuccess(user, previousScreen, currentDate)
                val recordWithRelations: DailyRecordsWithRelations =
                    appConfig.fetchDailyRecord(selectedDate)!!
                val dayRecord = recordWithRelations.toDailyRecord()
                // An explicit selectedDayRecord takes precedence over databaseSwitchState. A null
                // list from any builder becomes an empty list.
                val items: ArrayList<Any> = if (selectedDayRecord != null) {
                    foodEntries.fetchListToRecyclerTemplate(user, listId, selectedDayRecord)
                        ?: ArrayList()
                } else if (databaseSwitchState) {
                    foodEntries.fetchListToRecyclerDummyMealV2(
                        user, listId, dayRecord, true, context, itemsToAvoid
                    ) ?: ArrayList()
                } else {
                    foodEntries.fetchListToRecycler(user, listId, dayRecord, true, context)
                        ?: ArrayList()
                }
                // Keeps only the RegularItemResults entries of items, in their original order.
                val regularItems = items.filterIsInstanceTo(ArrayList<RegularItemResults>())
                // Analytics errors are only printed and never change the returned result.
                try {
                    val resultNames = items.filterIsInstance<RegularItemResults>()
                        .joinToString("|") { it.toString() }
                    analyticsLogger2.logEvent(
                        voiceSearchResultEvent(
                            transcription,
                            regularItems.joinToString("-") { it.toString() },
                            resultNames
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val foundItems =
                    foodEntries.fetchMealItemsNotFoundInHashMap()?.first ?: ArrayList()

                return Response.Success(TallariaResponse(items, foundItems, regularItems, transcription))
            } else {
                // Analytics for failed recording and parsing of errors
                analytics.logVoiceFailure(user, previousScreen, currentDate)

                var errorMessageBody: String? = null
                // The error body stream can be consumed only once, so its text is kept in rawError
                // and reused for the generic error. `use` closes the reader.
                val rawError =
                    response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                if (!rawError.isNullOrBlank()) {
                    try {
                        // Only malformed JSON is caught here. fromJson can return null, in which
                        // case errorMessageBody stays null.
                        val parsed = Gson().fromJson(rawError, TallariaErrorResponse::class.java)
                        errorMessageBody = parsed?.transcription
                        ActionButtonHolder.current?.transcription = errorMessageBody
                        println("Extracted Transcription (Gson): $errorMessageBody")
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }

                // Save failed recording
                val savedName =
                    saveVoiceRecording(file, "fail", fileName, true, errorMessageBody ?: "")
                analytics.logVoiceErrorSaved(user, previousScreen, currentDate, savedName)
                // A 500 maps to CustomInternalError without the body. Every other non-2xx code
                // returns the raw body text, which is empty when there was none.
                if (response.code() == 500) {
                    return Response.Error(Failure.CustomInternalError)
                }
                val errorBodyString = rawError ?: ""

                return Response.Error(
                    TallariaVoiceErrors.TallariaVoiceErrorGeneric(errorBodyString)
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            return Response.Error(ex)
        }
    }

}
