package app.sync3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CaloriesTrackingBenefitsAndReviewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CancelMailingDraletoRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipientCancelEmail
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable
import java.util.Date
import javax.inject.Inject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import recipe.RecipeAction
import app.core.CompositeDelegate
import app.dailyrecord3.DailyRecordRepository
import app.format.SupportHelper
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.models.ClockProvider
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AudienceServices

/**
 * The app's reports, feedback, mails and referral codes, over [LogServices] (Firestore
 * collections, Cloud Functions and the mailing API). Mails to the mailing API carry the user's id
 * token from [userServices].
 *
 * The constructor takes what AppComponent passes, in its order; the parameters that are not
 * properties are not used here.
 */
class FeedbackRepository @Inject constructor(
    val logServices: LogServices,
    audienceServices: AudienceServices,
    sessionStore: SessionStore,
    val userRepository: UserRepository2,
    supportHelper: SupportHelper,
    dailyRecordRepository: DailyRecordRepository,
    settingsRepository: PreferencesHolder,
    val userServices: UserServices,
    val context: Context,
    logDaoWrapper: CompositeDelegate,
    analyticsLogger: AnalyticsLogger,
    secondAnalyticsLogger: AnalyticsLogger,
    sharedPreferences: AppPreferences,
    mediaUploader: ClockProvider,
    priveRiaRepository: PriveRiaRepository,
) {

    /** The analytics logger handed in as [analyticsLogger], under the name the recipe report (ReportRecipeSuspend) logs through. */
    val firebaseAnalyticsManager: AnalyticsLogger = analyticsLogger

    /** The referral code of [userId], or null while the user has none. */
    suspend fun getReferralCodeByUserId(userId: String): Response<ReferralCode?> =
        when (val response = logServices.fetchReferralCodeByUserID(userId)) {
            is Response.Success -> Response.Success(response.data.toReferralCode())
            is Response.Error -> Response.Error(response.failure)
        }

    /** The referral code whose text is [code], or an error when no user owns it. */
    suspend fun getReferralCodeByCode(code: String): Response<ReferralCode?> =
        when (val response = logServices.fetchReferralCodeDataByCode(code)) {
            is Response.Success -> Response.Success(response.data.toReferralCode())
            is Response.Error -> Response.Error(response.failure)
        }

    /**
     * The referral code that a user owns under the text [code] (case ignored), or null when no
     * user has it.
     */
    suspend fun getReferralCodeFromUser(code: String): Response<ReferralCode?> =
        when (val response = logServices.fetchReferralCodeInReferralUserCollection(code)) {
            is Response.Success -> Response.Success(response.data?.toReferralCode())
            is Response.Error -> Response.Error(response.failure)
        }

    /** The influencer code [code] (its document in the influencers' collection), or null when there is none. */
    suspend fun getInfluencerCode(code: String): Response<InfluencerCode?> =
        when (val response = logServices.fetchInfluencerCode(code)) {
            is Response.Success -> Response.Success(
                response.data.takeIf { it.exists() }?.let {
                    InfluencerCode(
                        id = it.id,
                        code = it.getString("code") ?: code,
                        startDate = it.getDate("startDate") ?: Date(),
                        endDate = it.getDate("endDate") ?: Date(),
                        name = it.getString("name"),
                    )
                }
            )
            is Response.Error -> Response.Error(response.failure)
        }

    /** Stores [referralCode] as its owner's code. */
    suspend fun saveCodeDiscount(referralCode: ReferralCode): Response<Boolean> {
        val code = referralCode.code ?: return Response.Error(Failure.InconsistentData())
        return logServices.saveReferralCodeInReferralUserCollection(referralCode.userId, code)
    }

    private fun DocumentSnapshot.toReferralCode(): ReferralCode? {
        if (!exists()) return null
        return ReferralCode(
            id = 0,
            createdAt = getDate("creationDate") ?: Date(),
            code = getString("code"),
            userId = id,
        )
    }

    /** Cancels the user's scheduled mails of [templateName] at the mailing service. */
    suspend fun sendCancelMailing(templateName: String) {
        val user = userRepository.getCurrentUser() ?: return
        val token = userServices.fetchOrUpdateAuthToken() ?: return
        logServices.postCancelMailingDraleto(
            CancelMailingDraletoRequest(RecipientCancelEmail(user.language), templateName),
            token
        )
    }

    /** Schedules the calories-tracking benefits mail that [request] describes. */
    suspend fun sendCaloriesTrackingFeedback(request: CaloriesTrackingBenefitsAndReviewsRequest) {
        val token = userServices.fetchOrUpdateAuthToken() ?: return
        logServices.postLorviViaBenefitsAndReviews(request, token)
    }

    /** The win-back mail of a user who cancels the annual plan. */
    suspend fun sendAnnualPlanCancelMail(data: HashMap<String, String>): Response<Boolean> =
        logServices.sendMailSwitchAnnualPlanCancelling(data)

    /** Records a failed API call in the ReportApiFail collection. */
    suspend fun sendApiErrorsReport(report: Map<String, Serializable>): Response<Boolean> =
        logServices.saveReportApiErrorsCollection(HashMap(report))

    /**
     * Stores the user's answer to the subscription-cancellation form, with the comment they wrote, in
     * the cancellation reasons (the account screen's submitAnswer).
     */
    suspend fun submitAnswer(answer: String, comentary: String): Response<Boolean> {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        return logServices.saveCancelationReason(
            hashMapOf("userID" to userId, "answer" to answer, "comentary" to comentary, "date" to Date())
        )
    }

    /** Stores the user's answer to the "how did you hear about us" dialog. */
    suspend fun sendAttributionDialogReport(parameters: Map<String, Any>): Response<String> =
        logServices.saveReportedAtributionDialog(parameters)

    /**
     * Records in ReportPlannerFewRecipes that the planner server built no day for the user
     * (MealPlanBuilder's empty result): who and when, as the other feedback reports store it.
     */
    suspend fun reportPlannerFewRecipes() {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        logServices.saveReportPlannerFewRecipes(hashMapOf("userID" to userId, "date" to Date()))
    }

    /** Records that the user asked for the nutrition score of [widgetId] at [triggeredAt]. */
    suspend fun sendNutritionScoreFeedback(widgetId: String, triggeredAt: Date) {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        logServices.saveNutritionScoreFeedback(
            hashMapOf("userID" to userId, "widgetId" to widgetId, "date" to triggeredAt)
        )
    }

    /**
     * Mails a report to [emails] through the generalReport function; the answer carries the
     * subject that was sent.
     */
    suspend fun sendGeneralReport(
        userType: String,
        emails: List<String>,
        subject: String,
        description: String,
    ): Response<String> = try {
        logServices.sendGeneralReport(userType, emails, subject, description)
        Response.Success(subject)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Removes this device's entry from the users without an account, once the user has one: the
     * entry is keyed by the device's advertising id.
     */
    suspend fun removeGaidUser() {
        val gaid = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            null
        } ?: return
        val documentId = (logServices.fetchDocumentIdByGaid(gaid) as? Response.Success)?.data
        if (!documentId.isNullOrEmpty()) logServices.removeGAIDUserWithNoAccount(documentId)
    }

    /**
     * Stores the feedback [text] that the user sent from the social feed's feedback banner in
     * SocialFeedback (ExecuteSuspendCall). Guess: who, what and when, as the other feedback reports
     * store it.
     */
    suspend fun save(text: String) {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        logServices.saveSocialFeedback(hashMapOf("userID" to userId, "feedback" to text, "date" to Date()))
    }

    /**
     * Records in InteractionsRecipes ([LogServices.saveInteractionRecipes]) what the user did with [recipe]
     * ([action], SaveRecipeCoroutine). Guess: who, which recipe, what and when, as the other feedback reports store it.
     */
    suspend fun logRecipeInteraction(recipe: Recipe, action: RecipeAction) {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        logServices.saveInteractionRecipes(
            hashMapOf("userID" to userId, "recipeID" to recipe.objectId, "name" to recipe.name, "action" to action.name, "date" to Date())
        )
    }

    /**
     * Guess: stores a test NPS answer ([score], with the user's [comment]) in NPSFeedbackFake
     * ([LogServices.sendNpsFeedbackFake]), who, what and when, as the other feedback reports store it.
     */
    suspend fun sendFakeNpsFeedback(score: Int, comment: String) {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        logServices.sendNpsFeedbackFake(
            hashMapOf("userID" to userId, "score" to score, "comment" to comment, "date" to Date())
        )
    }

    /** The recipe reports ([reportRecipe]) under the name ReportRecipeSuspend reaches them by. */
    val recipeRepository: FeedbackRepository get() = this

    /**
     * Stores the user's report of [recipe] in RecipeFeedback ([LogServices.sendReportRecipe]): who, the
     * recipe's owner ([ownerId], [ownerName]), which recipe, the reported [action] and when. Guess: the
     * fields, as the other feedback reports store them.
     */
    suspend fun reportRecipe(ownerId: Int?, ownerName: String?, recipe: Recipe, action: String?): Response<Boolean> {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        val data = hashMapOf<String, Any>("userID" to userId, "recipeID" to recipe.objectId, "name" to recipe.name, "date" to Date())
        ownerId?.let { data["ownerID"] = it }
        ownerName?.let { data["ownerName"] = it }
        action?.let { data["action"] = it }
        return logServices.sendReportRecipe(data)
    }

    /**
     * Records a food photo that could not be turned into a food (SendStringsRequest): the uploaded file's name, its
     * download URL and the user's phone number, in createFoodWithPhoto ([LogServices.saveCreateFoodWithPhoto]).
     * Guess: that collection, with who and when, as the other feedback reports store them.
     */
    suspend fun reportFoodPhotoFailure(currentFileName: String, downloadUrl: String, userPhoneNumber: String) {
        val userId = userRepository.getCurrentUser()?.userID ?: ""
        logServices.saveCreateFoodWithPhoto(
            hashMapOf(
                "userID" to userId,
                "fileName" to currentFileName,
                "downloadUrl" to downloadUrl,
                "phoneNumber" to userPhoneNumber,
                "date" to Date()
            )
        )
    }
}
