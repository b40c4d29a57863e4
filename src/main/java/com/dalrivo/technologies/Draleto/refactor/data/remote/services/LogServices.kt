package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.MailingDraletoApi
import kotlinx.coroutines.tasks.await
import responses.ResponseFactory
import app.format.SupportHelper

/**
 * Each method catches every Exception and returns it as a Response, so callers never see a thrown
 * Firebase failure from this class.
 */
class LogServices(
    private val draletoUtilsRefactor: SupportHelper,
    private val firestoreInstance: FirebaseFirestore,
    private val mFirebaseFunctions : FirebaseFunctions,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val mailingDraletoApi: MailingDraletoApi
) {
    /**
     * These strings are Firestore collection names and callable function names; renaming one
     * points reads and calls at a different collection or function.
     */
    companion object{
        const val PURCHASE_COLLECTION = "Purchasers"
        const val PUSH_NOTIFICATION_REFERRAL_CODE ="pushNotificationToUsers"
        const val FEEDBACK_DATABASE ="FeedbackDatabase"
        const val ABTESTING_1_YEAR_DATA = "TestPricing1Year"
        const val CANCELATIONREASON_NEW = "CancellationReasonsNew"
        const val PURCHASE_ERROR = "PurchasesError"
        const val CODE_PREMIUM = "CodigosPremium"
        const val BARCODE_NOT_FOUND = "BarcodesNotFound"
        const val USER_WITH_NO_ACCOUNT ="UsersWithNoAccount"
        const val SEND_EMAIL_FROM_SUPPORT ="sendEmailWithSengridFromSoporte"
        const val SEMD_MAIL_SWITCH_TO_ANNUAL_PLAN ="sendMailSwitchToAnnualPlan"
        const val SEMD_MAIL_SWITCH_TO_ANNUAL_PLAN_CANCELLING ="sendMailWinbackAnnualPlan"
        const val DRALETO_USAGE_SURVEY = "DraletoUsageSurvey"
        const val PREMIUM_SURVEY = "PremiumSurvey"
        const val INFLUENCER_COLLECTION = "Influencers"
        const val NPSCOLLECTION_FEEDBACK = "NPSFeedback"
        const val GENERAL_REPORT = "generalReport"
        const val AI_RECIPE_FEEDBACK = "AIRecipeFeedback"
        const val RECIPES_SUGGESTION ="RecomendacionesRecetas"
        const val UNIVERSAL_SEARCH_FEEDBACK ="UniversalSearchFeedback"
        const val TALLARIA_RESULT ="TallariaResult"
        const val RECIPE_FEEDBACK_COLLECTION ="RecipeFeedback"
        const val RESULTS_FAIL ="ResultsFail"
        const val RESULTS_FEEDBACK ="ResultsFeedback"
        const val ERRORS ="Errores"
        const val TALLARIA_VOICE_FEEDBACK ="TallariaVoiceFeedback"
        const val REFERRAL_PROGRAM ="referralProgram"
        const val REFERRAL_PAYMENT_REFERRAL_PROGRAM ="paymentReferralProgram"
        const val REFERRAL_USERS_COLLECTION="ReferralUsers"
        const val TALLARIA_RESULT_SUCCEED="Succeed"
        const val TALLARIA_MODIFIED="TallariaModified"
        const val TALLARIA_RESULT_DELETE="Deleted"
        const val TALLARIA_RESULT_ADDED="Added"
        const val TALLARIA_RESULT_MODIFIED="Modified"
        const val INTERACTION_FOODS="InteractionsSimpleFoods"
        const val INTERACTION_RECIPES="InteractionsRecipes"
        const val REPORT_PLANNER_DAY_FAIL = "ReportPlannerDayFail"
        const val REPORT_PLANNER_MEAL_COMBINATION = "ReportMealSuggestion"
        const val REPORT_PLANNER_FEW_RECIPES = "ReportPlannerFewRecipes"
        const val REPORTED_ATRIBUTION_DIALOG = "SelfReportedAttribution"

    }


    /// FETCH CANCEL PREMIUM ///
    suspend fun cancelPremiumMailAfterUserCreateAccount(data: HashMap<String,Any>):Response<Boolean>{
        try {
            println("----SERVICE cancelPremiumMailAfterUserCreateAccount FIREBASE --")
            // The callable's return value is ignored; any failure of the call surfaces as an
            // exception and becomes Response.Error.
            mFirebaseFunctions.getHttpsCallable("sendMailAfterCreateAccountCancelMail").call(data).await()
            return Response.Success(true)
        }catch (e: Exception) {
            return Response.Error(e)
        }
    }



    // ============================================ FREELANCER INFO ============================================ //
    /// FETCH FREELANCER INFO ///
    suspend fun fetchBarcodeByFreelancerCountry(barcode:String,country:String):Response<List<DocumentSnapshot>>{
        try {
            println("---- SERVICE fetchBarcodeByFreelancerCountry Firebase  ---- ")

            // k and c are extension calls whose behaviour is defined elsewhere; the result list
            // may be empty when nothing matches, which is still returned as Success.
            val responseFreelansers = firestoreInstance
                .collection("BarcodesFreelancers")
                .k(barcode,"barcode")
                .k(country,"country")
                .c(1).await()

            Log.d("responseFreelasncer",responseFreelansers.documents.toString())
            return Response.Success(responseFreelansers.documents)
        }catch (e: Exception) {
            return Response.Error(e)
        }
    }

    // ============================================ USER WITH NO ACCOUNT ============================================ //
    /// GET DOCUMENT BY GOOGLE ADVERTISING ID (GAID) ///
    suspend fun fetchDocumentIdByGaid(gaid:String):Response<String>{
        return try {
            // Matches only Android records for this advertising ID, so an identical ID stored
            // under another platform is not returned.
            val userWithNoAccount = firestoreInstance
                .collection(USER_WITH_NO_ACCOUNT)
                .k(gaid,"IDFA")
                .k("Android","platform")
                .limit(1)
                .c(1).await()

            // No matching document yields an empty string inside Success, not an error, so callers
            // must treat "" as "not found".
            userWithNoAccount.documents.firstOrNull()?.id.orEmpty().let {
                Response.Success(it)
            }

        } catch (e: Exception) {
            // Errors here go through ResponseFactory instead of Response.Error, so callers of this
            // method and the remote config fetch may see a different error shape.
            ResponseFactory.createError(e, e, null, 2, null)
        }
    }

    // ============================================ REMOTE REFIG ============================================ //
    /// FETCH REMOTE CONFIG DATA ///
    suspend fun fetchFirebaseConfigAndActivate():Response<Boolean> = try {
        println("----- SERVICE fetchFirebaseConfigAndActivate ------------")

        // The Boolean from fetchAndActivate is true only when newly fetched values were activated;
        // false still means the fetch succeeded, so it is wrapped in Success.
        Response.Success(
            firebaseRemoteConfig.fetchAndActivate().await()
        )
    }catch (e: Exception){
        ResponseFactory.createError(e, e, null, 2, null)
    }



    ///////// FETCH INFLUENCER CODE /////////
    suspend fun fetchInfluencerCode(influencerCode:String):Response<DocumentSnapshot>{
        try {
            println("----SERVICE fetchInfluencerCode FIREBASE --")
            // A missing document is not an error here: the returned snapshot simply has no data,
            // so callers must check whether it exists.
            val influencerCode = firestoreInstance
                .collection(INFLUENCER_COLLECTION)
                .document(influencerCode)
                .get().await()
            return Response.Success(influencerCode)
        }catch (e: Exception) {
            return Response.Error(e)
        }
    }
    ///////// FETCH PREMIUM CODE /////////
    suspend fun fetchPremiumCode(code:String):Response<DocumentSnapshot>{
        try {
            // As with influencer codes, an unknown code comes back as Success with an empty
            // snapshot, not as Error.
            val premiumCode = firestoreInstance
                .collection(CODE_PREMIUM)
                .document(code)
                .get().await()
            return Response.Success(premiumCode)
        }catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /// FETCH DRALETO USAGE SURVEY DATA BY USER
    suspend fun fetchDraletoUsageSurveyByUser(userID:String):Response<String?>{
        try {
            val getDraletoUsageSurvey = firestoreInstance
                .collection(DRALETO_USAGE_SURVEY)
                .k(userID,"userID")
                .c(1)
                .await()

            // Only the first matching document is read; if several exist for the user, which one
            // comes first is not fixed by this query.
            val dataResponse = getDraletoUsageSurvey.documents.firstOrNull()

            if(dataResponse!=null){
                val responseDraletoUsageSurvey= dataResponse.data
                /// MAPING FIELD "response"
                val response = responseDraletoUsageSurvey?.get("response") as? String
                // A stored "both" is reported as "undefined"; any other string passes through
                // unchanged, and a missing or non-string field gives null.
                val mapedResponse = if(response=="both")"undefined" else response /// CHECK RESPONSES FROM COLLECTION
                return Response.Success(mapedResponse)
            }else return Response.Success(null)

        }catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
