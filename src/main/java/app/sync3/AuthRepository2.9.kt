package app.sync3

import android.os.Build
import app.core.CompositeDelegate
import app.data.mapper.RecipeRepository
import app.dailyrecord3.DateCache
import app.format.SupportHelper
import app.meal2.SessionStore
import app.coroutines3.PreferenceStore
import app.models.ClockProvider
import app.permission.UserSession
import app.recipes.InsertRegularItemData
import app.tallaria.SendResultsFeedbackRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import network.NetworkDiagnostics
import java.util.Date

class AuthRepository2(
    private val regularItemsServices: RegularItemsServices,
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val dataStore2: PreferenceStore,
    private val connectivityChecker: SupportHelper,
    private val appConfig: DateCache,
    private val plannerApi: PlannerDraletoAppApi,
    private val userServices: UserServices,
    private val ioDispatcher: AnalyticsLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val mealsServices: MealsServices,
    private val logServices: LogServices,
    private val analyticsTracker: RecipeRepository,
    private val failureReporter: NetworkDiagnostics,
    private val analyticsLogger2: ClockProvider,
    private val draletoAiApi: DraletoAIApi

) {
    /**
     * Saves an item rating through the regular items service.
     */
    suspend fun saveRegularItemRating(insertRegularItemRatingRemote: InsertRegularItemData) {
        // Failures are printed and swallowed; the caller cannot tell whether the rating was saved.
        try {
            val insertRegularItemDataRemote = insertRegularItemRatingRemote.toMap()
            regularItemsServices.insertRegularItemRating(insertRegularItemDataRemote)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Returns Response.Success(true) or Response.Error holding the caught exception.
     */
    suspend fun saveRepetitiveRegularItem(repetitiveRegularItemRemote: RepetitiveRegularItem): Any {
        return try {
            // If loading the user fails, Error is returned before any write.
            val currentUser = userSession.loadUserWithRelations().toUser()

            val regularItem: HashMap<String, Any> =
                repetitiveRegularItemRemote.fetchHashMapForFirebase()
            // The remote insert runs before the local one, so a remote failure writes nothing
            // locally. A local failure after it returns Error even though the remote copy exists.
            repetitiveRegularItemService.insertRepetitiveRegularItem(
                regularItem,
                regularItem["uid"].toString(),
                currentUser.userID
            )


            dataStore.insertAll(
                listOf(
                    repetitiveRegularItemRemote.toRepetitiveRegularItemModel()
                )
            )

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(
                e
            )
        }
    }


    suspend fun saveRecipeToShareCollection(recipe: Recipe): Response<String> {
        return try {
            val recipePlanItem = recipe.toRecipeModel().toRecipePlanItem(null)
            val responseShare =
                regularItemsServices.saveBelderiaRecipeInShareCollection(recipePlanItem)
            // A failed share and a success with null data both become InconsistentData, so the
            // service's own error is not passed on.
            if (responseShare is Response.Success) {
                val uidDocument = responseShare.data
                if (uidDocument != null) {
                    Response.Success(uidDocument)
                } else {
                    Response.Error(Failure.InconsistentData())
                }

            } else {
                Response.Error(Failure.InconsistentData())

            }

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Sends the error log built from the feedback request.
     */
    suspend fun sendErrorLog(sendResultsFeedbackRequest: SendResultsFeedbackRequest) {
        // Any failure, including loading the user, is printed and swallowed, and nothing is sent.
        try {
            val user = userSession.loadUserWithRelations().toUser()

            SupportHelper.ensureInitialized()

            // "date" is the device clock at send time, not the time of the reported result.
            val data: MutableMap<String, Any> = mutableMapOf(

                "type" to sendResultsFeedbackRequest.type,
                "country" to user.country,
                "databaseLanguage" to user.databaseLanguage,
                "date" to Date(),
                "platform" to "Android",
                "premium" to user.isPremium,
                "userID" to user.userID,
                "appVersion" to "24.1.2",
                "deviceModel" to Build.MODEL,
                "deviceBrand" to Build.BRAND,
                "deviceOS" to android.os.Build.VERSION.RELEASE
            )

            // Optional fields are added only when non-null, so the map never holds null values and
            // absent fields are left out rather than sent as null.
            sendResultsFeedbackRequest.errorType?.let { errorType ->
                data["errorType"] = errorType
            }
            sendResultsFeedbackRequest.tallariaVoiceAudioUrl?.let { tallariaVoiceAudioUrl ->
                data["tallariaVoiceAudioUrl"] = tallariaVoiceAudioUrl
            }
            sendResultsFeedbackRequest.draletoBelderiaPhotoUrl?.let { draletoBelderiaPhotoUrl ->
                data["draletoBelderiaPhotoUrl"] = draletoBelderiaPhotoUrl
            }
            sendResultsFeedbackRequest.transcription?.let { transcription ->
                data["transcription"] = transcription
            }
            sendResultsFeedbackRequest.itemDeleted?.let { additionalMessage ->
                data["additionalData"] = additionalMessage
            }
            // When both itemDeleted and stringsNotFound are set, they share the "additionalData"
            // key, so stringsNotFound wins because it is written second.
            sendResultsFeedbackRequest.stringsNotFound?.let { stringsNotFound ->
                data["additionalData"] = stringsNotFound
            }
            sendResultsFeedbackRequest.messageImprove?.let { messageImprove ->
                data["improveMessage"] = messageImprove
            }
            sendResultsFeedbackRequest.functionVersion?.let { functionVersion ->
                data["functionVersion"] = functionVersion
            }
            // Stores the request without its voice items
            UserSession.updateSendResultsFeedbackRequest(
                sendResultsFeedbackRequest.copy(
                    notFoundItemsVoice = null
                )
            )

            // The send runs after the stored request is updated, so a failed send still leaves it
            // stored; the exception is only printed.
            logServices.sendResultsFail(
                data
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }
}
