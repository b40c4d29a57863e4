/*
 * Wraps Firebase Firestore, Cloud Functions callables, Remote Config, Storage and a mailing API
 * behind suspend calls that the data layer uses to log events, store feedback and surveys, look up
 * codes and purchases, and trigger server-sent emails. Each method builds a Firestore reference or
 * a callable by name, suspends on the returned Task with await(), and turns the outcome into a
 * Response, a nullable value or nothing. Several collections are shared between methods. Writes to
 * Purchasers, ReferralUsers, UsersWithNoAccount, SelfReportedAttribution, DraletoUsageSurvey,
 * ReportPlannerDayFail and TallariaResult are read, updated or extended by other methods here,
 * keyed either by a caller-supplied id or by an id returned from the save. Failure handling
 * varies: some methods return Response.Error or a ResponseFactory result, some return null, the
 * Unit-returning writers only log the exception so callers cannot tell a failed write from a good
 * one, and sendGeneralReport throws.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.MailingDraletoApi
import kotlinx.coroutines.tasks.await
import app.core.ResponseFactory
import app.format.SupportHelper
import javax.inject.Inject
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.SetOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CaloriesTrackingBenefitsAndReviewsRequest
import java.io.Serializable
import android.net.Uri
import app.media.list.MediaFile
import bundles.BundleUtils
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CancelMailingDraletoRequest
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.Pair
import java.util.Date
import java.util.Locale
import app.failures.toResponseFailure as fold4SaveToFirestore

/**
 * Receives the Firestore, Functions, Remote Config and mailing clients through its constructor.
 * FirebaseStorage and FirebaseCrashlytics are instead taken from their getInstance() singletons
 * inside the methods that use them, so replacing those two means editing the method bodies.
 */
class LogServices(
    private val draletoUtilsRefactor: SupportHelper,
    private val firestoreInstance: FirebaseFirestore,
    private val mFirebaseFunctions : FirebaseFunctions,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val mailingDraletoApi: MailingDraletoApi
) {
    /**
     * Holds Firestore collection names and callable-function names used by this service. The
     * methods below mostly spell the same names as inline literals rather than referencing these
     * constants, so renaming a collection has to touch both the constant and the literal.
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
        /**
         * This constant and the next two name Cloud Functions callables rather than collections,
         * as do PUSH_NOTIFICATION_REFERRAL_CODE, GENERAL_REPORT, REFERRAL_PROGRAM and
         * REFERRAL_PAYMENT_REFERRAL_PROGRAM.
         */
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
        /**
         * TALLARIA_RESULT_SUCCEED, TALLARIA_RESULT_DELETE, TALLARIA_RESULT_ADDED and
         * TALLARIA_RESULT_MODIFIED match the subcollection names that the Tallaria item savers
         * create under a TallariaResult document.
         */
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
        // Invokes the sendMailAfterCreateAccountCancelMail callable with the caller's map as its
        // payload. The function's reply is awaited but discarded, so Success(true) only means the
        // call finished without throwing.
        try {
            println("----SERVICE cancelPremiumMailAfterUserCreateAccount FIREBASE --")
            mFirebaseFunctions.getHttpsCallable("sendMailAfterCreateAccountCancelMail").call(data).await()
            return Response.Success(true)
        }catch (e: Exception) {
            return Response.Error(e)
        }
    }



    // ============================================ FREELANCER INFO ============================================ //
    /// FETCH FREELANCER INFO ///
    suspend fun fetchBarcodeByFreelancerCountry(barcode:String,country:String):Response<List<DocumentSnapshot>>{
        // Both equality filters must match, so a barcode stored for a different country is not
        // returned. An empty list is still a Success rather than an error, so callers must check
        // for emptiness themselves.
        try {
            println("---- SERVICE fetchBarcodeByFreelancerCountry Firebase  ---- ")

            val responseFreelansers = firestoreInstance
                .collection("BarcodesFreelancers")
                .whereEqualTo("barcode", barcode)
                .whereEqualTo("country", country)
                .get().await()

            Log.d("responseFreelasncer",responseFreelansers.documents.toString())
            return Response.Success(responseFreelansers.documents)
        }catch (e: Exception) {
            return Response.Error(e)
        }
    }

    // ============================================ USER WITH NO ACCOUNT ============================================ //
    /// GET DOCUMENT BY GOOGLE ADVERTISING ID (GAID) ///
    suspend fun fetchDocumentIdByGaid(gaid:String):Response<String>{
        // Finds at most one UsersWithNoAccount document whose IDFA field equals the given id and
        // whose platform is exactly "Android". saveGAIDUserWithNoAccount creates this document and
        // removeGAIDUserWithNoAccount deletes it, but this lookup finds it only if the saved map
        // carried those two fields.
        return try {
            val userWithNoAccount = firestoreInstance
                .collection(USER_WITH_NO_ACCOUNT)
                .whereEqualTo("IDFA", gaid)
                .whereEqualTo("platform", "Android")
                .limit(1)
                .get().await()

            // With no match, the id is null and orEmpty() turns it into an empty string. Not-found
            // therefore arrives as a Success holding "" rather than as an error, so callers must
            // test for emptiness before using the value as a document id.
            userWithNoAccount.documents.firstOrNull()?.id.orEmpty().let {
                Response.Success(it)
            }

        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    // ============================================ REMOTE REFIG ============================================ //
    /// FETCH REMOTE CONFIG DATA ///
    suspend fun fetchFirebaseConfigAndActivate():Response<Boolean> = try {
        // fetchAndActivate() fetches Remote Config values and activates them. Its Boolean is
        // wrapped unchanged, so Success(false) still means the call worked; it only signals that
        // no newly fetched values were activated.
        println("----- SERVICE fetchFirebaseConfigAndActivate ------------")

        Response.Success(
            firebaseRemoteConfig.fetchAndActivate().await()
        )
    }catch (e: Exception){
        ResponseFactory.fromException(e, e)
    }



    ///////// FETCH INFLUENCER CODE /////////
    suspend fun fetchInfluencerCode(influencerCode:String):Response<DocumentSnapshot>{
        // Looks the code up as a document id, so matching is exact and case-sensitive. An unknown
        // code still yields Success with a snapshot whose exists() is false, which callers must
        // check.
        try {
            println("----SERVICE fetchInfluencerCode FIREBASE --")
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
        // Uses the same exact document-id lookup as fetchInfluencerCode, in the collection that
        // updatePremiumCode later modifies. A missing code is a Success holding a non-existent
        // snapshot, not an error.
        try {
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
        // Reads the survey documents that saveSurveyOnboardingTypeOfMeal adds, matched by their
        // userID field. When a user has several documents, only the first one the query returns is
        // used.
        try {
            val getDraletoUsageSurvey = firestoreInstance
                .collection(DRALETO_USAGE_SURVEY)
                .whereEqualTo("userID", userID)
                .get()
                .await()

            val dataResponse = getDraletoUsageSurvey.documents.firstOrNull()

            // No matching document gives Success(null). That is the same value returned for a
            // document whose response field is missing or is not a string.
            if(dataResponse!=null){
                val responseDraletoUsageSurvey= dataResponse.data
                /// MAPING FIELD "response"
                val response = responseDraletoUsageSurvey?.get("response") as? String
                // "both" is reported as "undefined" and every other string passes through
                // unchanged, so a stored "both" returns Success("undefined").
                val mapedResponse = if(response=="both")"undefined" else response /// CHECK RESPONSES FROM COLLECTION
                return Response.Success(mapedResponse)
            }else return Response.Success(null)

        }catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /**
     * Returns every Purchasers document whose idUsuario equals userID, with no explicit order.
     * fetchUserInPurchaseCollection instead keeps only the newest by fecha. insertPurchase is the
     * writer, so its map must contain idUsuario for a purchase to appear here.
     */
    suspend fun fetchPurchases(userID: String): Response<List<DocumentSnapshot>> {
        return try {
            println("----SERVICE fetchPurchases FIREBASE --")
            val querySnapshot: QuerySnapshot =
                firestoreInstance
                        .collection("Purchasers")
                        .whereEqualTo("idUsuario", userID)
                        .get().await()
            Response.Success(querySnapshot.documents)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * ReferralUsers documents are keyed by user id, the same key that
     * saveReferralCodeInReferralUserCollection and updateReferralCode write to. A user without a
     * code still yields Success with a snapshot whose exists() is false.
     */
    suspend fun fetchReferralCodeByUserID(userID: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchReferralCodeByUserID FIREBASE $userID --")
            val firstDocument: DocumentSnapshot =
                firestoreInstance
                        .collection("ReferralUsers")
                        .document(userID)
                        .get().await()
            Response.Success(firstDocument)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Matching is exact and case-sensitive on the stored code field, unlike
     * fetchReferralCodeInReferralUserCollection. Several users can own documents carrying the same
     * code, which is why the query is sorted before first() is taken.
     */
    suspend fun fetchReferralCodeDataByCode(referralCode: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchReferralCodeDataByCode FIREBASE $referralCode --")
            // Newest document with this code first; an empty result throws and ends up as an error
            val querySnapshot: QuerySnapshot =
                firestoreInstance
                        .collection("ReferralUsers")
                        .whereEqualTo("code", referralCode)
                        .orderBy("creationDate", Query.Direction.DESCENDING)
                        .get().await()
            val firstDocument: DocumentSnapshot = querySnapshot.documents.first()
            Response.Success(firstDocument)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Compares code.uppercase() with the codeUpperCase field written by
     * saveReferralCodeInReferralUserCollection, so lookups ignore case: "ab12x" and "AB12X" both
     * query for "AB12X". Kotlin's uppercase() is locale-independent, which matches the Locale.ROOT
     * used on the writing side.
     */
    suspend fun fetchReferralCodeInReferralUserCollection(code: String): Response<DocumentSnapshot?> {
        return try {
            println("----SERVICE fetchReferralCode FIREBASE $code --")
            val querySnapshot: QuerySnapshot =
                firestoreInstance
                        .collection("ReferralUsers")
                        .whereEqualTo("codeUpperCase", code.uppercase())
                        .get().await()
            println(querySnapshot.toString())
            // No match is Success(null), not an error. When several documents match, the first one
            // returned is used and the rest are ignored.
            val firstDocumentSnapshot: DocumentSnapshot? = querySnapshot.documents.firstOrNull()
            Log.d("firstDocumentSnapshot", firstDocumentSnapshot?.id.toString())
            println(firstDocumentSnapshot.toString())
            Response.Success(firstDocumentSnapshot)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Reads back a SelfReportedAttribution document by the id that saveReportedAtributionDialog
     * returned. An unknown id gives Success with a non-existent snapshot; only Firestore failures
     * reach the catch.
     */
    suspend fun fetchReportedAtributionDialog(documentID: String): Response<DocumentSnapshot> {
        return try {
            val document: DocumentSnapshot =
                firestoreInstance
                        .collection("SelfReportedAttribution")
                        .document(documentID)
                        .get().await()
            Response.Success(document)
        } catch (e: Exception) {
            println("SetSelfReportedAttributionUseCase fail")
            Response.Error(e)
        }
    }

    /**
     * Sends the caller's map to the tallariaSearch callable and expects a HashMap reply.
     * fetchTallariaResultsNewApi is identical except that it targets scanText.
     */
    suspend fun fetchTallariaResults(data: HashMap<String, Any?>): Response<HashMap<*, *>> {
        return try {
            Log.d("TALLARIA_TEXT", "====== fetchTallariaResults OLD ====== ")
            val result: HttpsCallableResult =
                mFirebaseFunctions
                        .getHttpsCallable("tallariaSearch")
                        .call(data).await()
            Log.d("response", result.data.toString())
            // A reply that is not a HashMap, including null, makes this cast throw. The catch then
            // reports the exception to Crashlytics and returns Response.Error, so bad payloads are
            // recorded as well as network failures.
            val response: HashMap<*, *> = result.data as HashMap<*, *>
            Response.Success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /**
     * Same contract as fetchTallariaResults, against the scanText callable. Callers can switch
     * between the two without changing how they read the result map.
     */
    suspend fun fetchTallariaResultsNewApi(data: HashMap<String, Any?>): Response<HashMap<*, *>> {
        return try {
            val result: HttpsCallableResult =
                mFirebaseFunctions
                        .getHttpsCallable("scanText")
                        .call(data).await()
            Log.d("TALLARIA_TEXT", "====== fetchTallariaResultsNewApi TESTING ====== ")
            Log.d("response", result.data.toString())
            // A reply that is not a HashMap fails this cast and is handled like any other failure:
            // printed, recorded in Crashlytics and returned as Response.Error.
            val response: HashMap<*, *> = result.data as HashMap<*, *>
            Response.Success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /**
     * Reads a document by id from ReportPlannerDayFail, the collection that
     * saveMealCombinationNotFoundCollection adds to.
     */
    suspend fun fetchUserDataByDocumentId(
        documentID: String,
    ): Response<HashMap<String, Any>> {
        return try {
            println("----SERVICE fetchUserDataByDocumentId FIREBASE --")
            val userData: DocumentSnapshot =
                firestoreInstance
                        .collection("ReportPlannerDayFail")
                        .document(documentID)
                        .get().await()
            // A missing document has null data, and casting null to the non-null HashMap throws
            // inside the try. Not-found therefore comes back as Response.Error rather than as an
            // empty map.
            val data: HashMap<String, Any> = userData.data as HashMap<String, Any>
            Response.Success(data)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Queries the same ReportPlannerDayFail collection by its userID field. Only documents saved
     * with that field can match, and no match is an empty-list Success.
     */
    suspend fun fetchUserDataWithUserID(userID: String): Response<List<DocumentSnapshot>> {
        return try {
            println("----SERVICE fetchUserDataWithUserID FIREBASE --")
            val querySnapshot: QuerySnapshot =
                firestoreInstance
                        .collection("ReportPlannerDayFail")
                        .whereEqualTo("userID", userID)
                        .get().await()
            Response.Success(querySnapshot.documents)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    /**
     * Sorts the user's purchases by fecha, newest first, and keeps at most one. The returned
     * snapshot therefore holds the latest purchase or is empty; empty is still a Success.
     */
    suspend fun fetchUserInPurchaseCollection(userID: String): Response<QuerySnapshot> {
        return try {
            println("----SERVICE fetchUserInPurchaseCollection FIREBASE --")
            val snapshot = firestoreInstance
                .collection("Purchasers")
                .whereEqualTo("idUsuario", userID)
                .orderBy("fecha", Query.Direction.DESCENDING)
                .limit(1L)
                .get()
                .await()
            Response.Success(snapshot)
        } catch (e: Exception) {
            // Errors are reduced to their message inside Failure.FirebaseError, so the exception
            // itself is not passed on. A null message becomes the text "null" through toString().
            Response.Error(Failure.FirebaseError(e.message.toString()))
        }
    }


    /**
     * Creates a new auto-id document on each call; merge on a freshly generated id acts like a
     * plain create. Failures are only printed, so the caller gets no signal either way.
     */
    suspend fun belderiaBackAndDiscard(data: HashMap<String, Any>) {
        try {
            Log.d("LogServices", "======== belderiaBackAndDiscard ======= $data")
            firestoreInstance.collection("belderiaBackAndDiscard").document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Adds a new document on every call, so saving the same barcode and country twice leaves two
     * entries. fetchBarcodeByFreelancerCountry then returns both of them.
     */
    suspend fun insertBarcodeInFreelancerCountry(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("---- SERVICE insertBarcodeInFreelancerCountry FIREBASE- ------ ")
            firestoreInstance.collection("BarcodesFreelancers").document().set(data, SetOptions.merge()).await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Creates one auto-id BelderiaImproveResults document per call. Success(true) is returned only
     * after Firestore acknowledges the write.
     */
    suspend fun insertBelderiaImproveResults(data: Map<String,Any>): Response<Boolean>{
        return try {
            Log.d("LogServices", "======== sendReportRecipe ============ $data")
            firestoreInstance.collection("BelderiaImproveResults").document().set(data, SetOptions.merge()).await()
           Response.Success(true)
        }catch (e:Exception){
            Response.Error(e)
        }
    }

    /**
     * Each call creates a separate Purchasers document, which fetchPurchases and
     * fetchUserInPurchaseCollection find through its idUsuario field. The parameter type limits
     * the values to Serializable.
     */
    suspend fun insertPurchase(data: HashMap<String, Serializable>): Response<Boolean> {
        return try {
            println("----SERVICE insertPurchase FIREBASE --")
            firestoreInstance
                .collection("Purchasers")
                .document()
                .set(data, SetOptions.merge())
                .await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Stores one new PurchasesError document per call and reports the outcome as a Response,
     * unlike the Unit-returning log writers further down.
     */
    suspend fun insertPurchaseError(data: Map<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE insertPurchaseError FIREBASE --")
            firestoreInstance.collection("PurchasesError").document().set(data, SetOptions.merge()).await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }


    // Fetches the paywall parameters document; its contents are not used here.
    suspend fun parameterAndroidPaywall(data: HashMap<String,Any>) {
        try {

            // Reads the fixed AndroidPaywall document in Parametros. parameterTallariaTextAI reads
            // a sibling document in the same way but returns its fields.
            firestoreInstance.collection("Parametros")
                .document("AndroidPaywall")
                .get()
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the fields of Parametros/tallariaTextAI, or null when the read fails. A missing
     * document also gives null, because its null data fails the cast inside the try.
     */
    suspend fun parameterTallariaTextAI(): HashMap<String, Any>? = try {
        firestoreInstance.collection("Parametros")
            .document("tallariaTextAI")
            .get()
            .await()
            .data as HashMap<String,Any>
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    /**
     * Forwards the request and token to MailingDraletoApi. Any exception is printed and swallowed,
     * so the caller cannot tell whether the post succeeded.
     */
    suspend fun postLorviViaBenefitsAndReviews(caloriesTrackingBenefitsAndReviewsRequest: CaloriesTrackingBenefitsAndReviewsRequest, token: String) {
        try {
            println("========== postLorviViaBenefitsAndReviews $caloriesTrackingBenefitsAndReviewsRequest ==============")
            mailingDraletoApi.postLorviViaBenefitsAndReviews(caloriesTrackingBenefitsAndReviewsRequest, token)
            println("postLorviViaBenefitsAndReviews Succes ")
        } catch (e: Exception) {
            e.printStackTrace()
            println("postLorviViaBenefitsAndReviews ${e.printStackTrace()} ")
        }
    }





    /* ************ ERRORS ************ */
    suspend fun saveAsErrorInCollection(data: HashMap<String, Any>) {
        // Stores the map as a new document in Errores. Write failures are only printed, so this
        // method never throws and never reports a result.
        try {
            println("======= saveAsErrorInCollection ==============")
            firestoreInstance.collection("Errores").document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ************ USER TALLARIA ************ */
    suspend fun saveAddedTallariaItems(data: HashMap<String, Serializable>, tallariaID: String) {
        // A document in a subcollection can be written whether or not the parent TallariaResult
        // document exists, so these items do not depend on saveTallariaResults having run first.
        try {
            // Added items are stored as new documents in the Added subcollection under the given
            // Tallaria result id.
            firestoreInstance.collection("TallariaResult")
                .document(tallariaID)
                .collection("Added")
                .document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /* ************ CANCELATION REASON ************ */
    suspend fun saveCancelationReason(cancelSubscription: Map<String, Serializable>): Response<Boolean> {
        return try {
            println("----SERVICE saveCancelationReason FIREBASE $cancelSubscription --")
            // document() generates the id locally without a network call, which lets the same id
            // be used for the write and printed after it.
            val id = firestoreInstance.collection("CancellationReasonsNew").document().id
            firestoreInstance.collection("CancellationReasonsNew")
                .document(id)
                .set(cancelSubscription, SetOptions.merge())
                .await()
            println("Se guardo la cancelacion en el docuemnt $id")
            Response.Success(true)
        } catch (e: Exception) {
            // This Error carries both a Failure.FirebaseError and the message text, unlike the
            // plain Response.Error(e) used by most methods here.
            Response.Error(Failure.FirebaseError(e.message.toString()), e.message.toString())
        }
    }

    /**
     * Adds one CancellationSurvey document per call. Failures are printed only, and the method
     * returns nothing.
     */
    suspend fun saveCancellationSurvey(data: HashMap<String, Any>) {
        try {
            firestoreInstance.collection("CancellationSurvey")
                .document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /* ************ USER NO ACCOUNT ************ */
    suspend fun removeGAIDUserWithNoAccount(documentID: String) {
        // Deletes by document id; Firestore completes a delete of a non-existent document without
        // error. An empty id is not a valid path and throws inside the try, so it is printed like
        // any other failure.
        try {
            firestoreInstance.collection("UsersWithNoAccount")
                .document(documentID).delete().await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /* ************ BUGS ************ */
    suspend fun saveBugsMediaFiles(
        mediaFileList: List<MediaFile>,
        user: UserModel,
        type: Int
    ): Response<Boolean> {
        // suspendCoroutine turns the callback-based Storage uploads into one suspend call. The
        // caller stays suspended until a listener calls resume, so a path that never resumes would
        // leave the caller waiting.
        return suspendCoroutine { continuation ->
            println("----SERVICE saveBugsMediaFiles FIREBASE --")
            // Counts uploads that have finished. It is compared against mediaFileList.size to
            // decide when the whole batch is done.
            var count = 0
            // Referencia a la carpeta en Firebase Storage
            val storageRef = if (type == ReportBugEnum.REPORT_BUG.type) {
                // type selects the Storage folder: the type of ReportBugEnum.REPORT_BUG goes to
                // one folder, and any other value goes to the other.
                FirebaseStorage.getInstance().reference.child("archivos_errores_usuarios")
            } else {
                FirebaseStorage.getInstance().reference.child("archivos_feedback_database")
            }
            // With no files there is nothing to wait for, so the coroutine resumes at once. The
            // forEach below then runs zero times.
            if (mediaFileList.isEmpty()) {
                // Si la lista está vacía, completamos con éxito
                continuation.resume(Response.Success(true))
            }
            // Each name joins the user id, the current time in milliseconds and the media id. For
            // example, user "u7", time 1700000000000 and media 3 give "u7_1700000000000_3", so
            // files from one report get distinct names.
            mediaFileList.forEach { mediaFile ->
                // Generar un nombre único para cada archivo
                val id = user.id + "_" + BundleUtils.currentTimeMillis() + "_" + mediaFile.id

                // Referencia al archivo en Firebase Storage
                val fileReference = storageRef.child(id)

                // mediaFile.uri is held as a string and parsed here into the Uri that putFile
                // needs.
                val uri = Uri.parse(mediaFile.uri)
                // The download URL is requested after each successful upload, but only the upload
                // outcome decides what this method returns.
                fileReference.putFile(uri)
                    .addOnSuccessListener {
                        // Obtener la URL de descarga del archivo
                        fileReference.downloadUrl.addOnSuccessListener { downloadUrl ->
                            // Puedes almacenar la URL en tu colección
                        }.addOnFailureListener { exception ->
                            // Manejar errores al obtener la URL de descarga
                            println("Error al obtener la URL de descarga: $exception")
                        }
                    }
                    .addOnCompleteListener {
                        // The completion listener fires for successful and failed uploads alike,
                        // so count reaches the list size once every upload has finished. With
                        // three files, for example, the coroutine resumes after the third
                        // completion.
                        count++
                        if (count == mediaFileList.size) {
                            // Todos los archivos se completaron con éxito
                            continuation.resume(Response.Success(true))
                        }
                    }
                    .addOnFailureListener { exception ->
                        // Manejar errores al subir el archivo
                        count++
                        if (count == mediaFileList.size) {
                            // Todos los archivos terminaron de procesarse
                            continuation.resume(
                                Response.Error(
                                    Failure.RequestError(exception.message.toString()),
                                    exception.message.toString()
                                )
                            )
                            continuation.resume(Response.Success(true))
                        }
                    }
            }
        }
    }

    /* ************ BARCODES ************ */
    suspend fun saveBarcodeNotFound(data: HashMap<String, Any>) {
        // Records a barcode that was not found as a new BarcodesNotFound document. Errors are
        // printed only.
        try {
            println("--------- saveBarcodeNotFound ---------------")
            firestoreInstance.collection("BarcodesNotFound").document()
                .set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /* *********** COACH PERSONALITY *********** */
    suspend fun saveCoachPersonalitySettingsFeedback(data: HashMap<String, Any>) {
        // Adds one CoachPersonalitySettingsFeedback document per call; failures are printed and
        // not reported.
        try {
            firestoreInstance.collection("CoachPersonalitySettingsFeedback")
                .document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* *********** NOTIFICATIONS SERVICES *********** */
    suspend fun puashNotificationReferralCode(data: HashMap<String, Any>) {
        // Calls the pushNotificationToUsers callable and prints its reply. The reply is not
        // returned, and failures are printed only.
        try {
            println("----SERVICE puashNotificationReferralCode FIREBASE --")
            val result = mFirebaseFunctions.getHttpsCallable("pushNotificationToUsers").call(data).await()
            println("response pushNotifications " + result.getData().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* *********** MAILING SERVICES *********** */
    suspend fun postCancelMailingDraleto(cancelMailingDraletoRequest: CancelMailingDraletoRequest, token: String){
        // Sends the cancel request with the token through MailingDraletoApi. Any exception is
        // printed, so the caller learns nothing about the outcome.
        try {
            println("========== postCancelMailingDraleto ==============")
            mailingDraletoApi.postCancelEmailscheduled(cancelMailingDraletoRequest, token)
        }catch (e : Exception){
            e.printStackTrace()

        }
    }




    suspend fun saveCreateFoodWithPhoto(data: HashMap<String, Any>){
        try {

            Log.d("LogServices", "======== saveCreateFoodWithPhoto ============ $data");
            val collectionRoute = firestoreInstance.collection("createFoodWithPhoto")
            // document() only builds a reference with a new id locally, which lets the id be
            // logged before set() sends the write.
            val newDocument = collectionRoute.document()
            Log.d("LogServices", "======== saveCreateFoodWithPhoto document ${newDocument.id} ============ $data");
            val response = newDocument.set(data, SetOptions.merge())
            response.await()

        } catch (e: Exception) {
            // Failures go to Logcat at error level with the exception attached, rather than to
            // printStackTrace as in the neighbouring writers.
            Log.e("Error", "fail", e)
        }

    }

    /**
     * Records deleted Tallaria items. It mirrors saveAddedTallariaItems, saveModifiedTallariaItem
     * and saveSuccessTallariaItem and differs only in the subcollection name.
     */
    suspend fun saveDeleteTallariaItems(data: HashMap<String, Serializable>, tallariaID: String) {

        try {
            // Writes go to a subcollection under the given tallariaID document. An empty tallariaID is
            // not a valid document path and fails inside the try.
            firestoreInstance.collection("TallariaResult")
                .document(tallariaID)
                .collection("Deleted")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds a FeedbackDatabase document per call; failures are printed only.
     */
    suspend fun saveFeedbackDatabase(data: HashMap<String, Any>) {
        try {
            Log.d("saveFeedbackDatabase", "===saveFeedbackDatabase====");
            firestoreInstance
                .collection("FeedbackDatabase")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the generated document id paired with true, which is the id
     * removeGAIDUserWithNoAccount needs later. fetchDocumentIdByGaid can find the same id again
     * only if data contains IDFA and platform fields.
     */
    suspend fun saveGAIDUserWithNoAccount(data: HashMap<String, Any>): Response<Pair<String, Boolean>> {
        return try {

            val reference = firestoreInstance
                .collection("UsersWithNoAccount")
                .document()

            // The id is read from the reference after the awaited write. A failed write therefore
            // never returns an id, and the caller gets Response.Error instead.
            reference.set(data, SetOptions.merge()).await()

            Response.Success(Pair(reference.id, true))
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }



    /**
     * Adds one CoachFeedback document per call; failures are printed only.
     */
    suspend fun saveInCoachFeedback(data: HashMap<String, Any>){

        try {

            firestoreInstance.collection("CoachFeedback")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Logs a planner food interaction as a new InteractionsSimpleFoods document; failures are
     * printed only.
     */
    suspend fun saveInteractionPlannerFoods(data: HashMap<String, Any>) {

        try {
            println("========= saveInteractionPlannerFoods ====== ");
            firestoreInstance
                .collection("InteractionsSimpleFoods")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Logs a recipe interaction as a new InteractionsRecipes document; failures are printed only.
     */
    suspend fun saveInteractionRecipes(data: HashMap<String, Any>) {

        try {
            println("======== logevent saveInteractionRecipes ======== ");
            firestoreInstance
                .collection("InteractionsRecipes")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * add() creates an auto-id document, just as document().set() does elsewhere. It writes to
     * ReportPlannerDayFail, the collection that fetchUserDataWithUserID and
     * fetchUserDataByDocumentId read.
     */
    suspend fun saveMealCombinationNotFoundCollection(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE saveMealCombinationNotFoundCollection FIREBASE --")
            val reference = firestoreInstance
                .collection("ReportPlannerDayFail")
            reference.add(data).await()
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Adds a record to the Modified subcollection of the given TallariaResult document. Repeated
     * calls accumulate documents rather than replacing one.
     */
    suspend fun saveModifiedTallariaItem(data: HashMap<String, Serializable>, tallariaID: String) {

        try {
            firestoreInstance.collection("TallariaResult")
                .document(tallariaID)
                .collection("Modified")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Adds one NPSFeedback document and returns the outcome; failures go through ResponseFactory
     * rather than Response.Error.
     */
    suspend fun saveNpsFeedback(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----------- servive saveNPSFeedback ------------------")
            val task = firestoreInstance.collection("NPSFeedback").document().set(data, SetOptions.merge())
            task.await()

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Adds one NutritionScoreFeedback document per call; failures are printed only.
     */
    suspend fun saveNutritionScoreFeedback(data: HashMap<String, Any>) {
        try {
            val task = firestoreInstance
                .collection("NutritionScoreFeedback")
                .document()
                .set(data, SetOptions.merge())
            task.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * add() stores each suggestion as a new auto-id RecomendacionesRecetas document and returns
     * Success once the write is acknowledged.
     */
    suspend fun saveRecipeSuggestionInRecipeCollection(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE saveReportInReportNotEnoughRecipesCollection FIREBASE --")
            val task = firestoreInstance.collection("RecomendacionesRecetas").add(data)
            task.await()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Writes code, its Locale.ROOT upper-case form and the current time into the user's
     * ReferralUsers document; merge keeps the document's other fields. These three fields are what
     * the referral lookups query, so "ab12x" is stored with codeUpperCase "AB12X".
     */
    suspend fun saveReferralCodeInReferralUserCollection(
        userID: String,
        code: String
    ): Response<Boolean> {
        return try {
            println("----SERVICE saveReferralCodeInFirebase FIREBASE --")
            firestoreInstance.collection("ReferralUsers").document(userID).set(
                mapOf(
                    "code" to code,
                    "codeUpperCase" to code.uppercase(Locale.ROOT),
                    "creationDate" to Date()
                ), SetOptions.merge()
            )

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Adds each API failure report as a new ReportApiFail document and returns the outcome as a
     * Response.
     */
    suspend fun saveReportApiErrorsCollection(
        data: HashMap<String, Serializable>
    ): Response<Boolean> {
        return try {
            println("----SERVICE saveReportApiErrorsCollection FIREBASE --")
            val task = firestoreInstance.collection("ReportApiFail").add(data)
            task.await()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Adds one ReportMealSuggestion document per call. A failure is printed and then returned as
     * Response.Error.
     */
    suspend fun saveReportMealCombinationCollection(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE saveReportMealCombinationCollection FIREBASE --")
            firestoreInstance.collection("ReportMealSuggestion").add(data)
                .await()

            Response.Success(true)
        } catch (e: Exception) {
            println(e)
            e.printStackTrace()
            val hol = e.message.toString()
            println(hol)
            Response.Error(e)
        }
    }

    /**
     * Adds one ReportPlannerFewRecipes document per call; failures are printed only.
     */
    suspend fun saveReportPlannerFewRecipes(data: HashMap<String, Any>) {
        try {
            println("----SERVICE saveReportPlannerFewRecipes FIREBASE --")
            val task = firestoreInstance
                .collection("ReportPlannerFewRecipes")
                .document()
                .set(data, SetOptions.merge())
            task.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Generates the id before writing so it can be returned in the Success. Callers keep it to
     * read the answer back with fetchReportedAtributionDialog.
     */
    suspend fun saveReportedAtributionDialog(hashMap: Map<String, Any>): Response<String> {
        return try {
            val ref = firestoreInstance.collection("SelfReportedAttribution").document()
            Log.d("Survey", "SetSelfReportedAttributionUseCase ${ref.id}")

            val task = ref.set(hashMap, SetOptions.merge())
            task.await()

            Log.d("Survey", "SetSelfReportedAttributionUseCase ok")
            Response.Success(ref.id)
        } catch (e: Exception) {
            Log.e("Survey", "SetSelfReportedAttributionUseCase fail")
            Response.Error(e)
        }
    }

    /**
     * Adds one TallariaBackAndDiscard document per call; failures are printed only.
     */
    suspend fun saveTallariaBackAndDiscard(data: HashMap<String, Any>) {
        try {
            Log.d("LogServices", "======== TallariaBackAndDiscard ============ $data")
            val task = firestoreInstance
                .collection("TallariaBackAndDiscard")
                .document()
                .set(data, SetOptions.merge())
            val x = task.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the parent TallariaResult document under the caller's id. Merge means a later save
     * with the same id only adds or overwrites the fields it carries: saving {a=1} and then {b=2}
     * leaves both a and b.
     */
    suspend fun saveTallariaResults(data: HashMap<String, Any>, document: String) {
        try {
            firestoreInstance
                .collection("TallariaResult")
                .document(document)
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    suspend fun sendAIRecipeFeedback(data: Map<String, Any?>): Response<Boolean> {
        return try{
            println("======== sendAIRecipeFeedback $data ============ $data")
            firestoreInstance
                .collection("AIRecipeFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
            Response.Success(true)
        }catch (e: Exception) {
            // Failures go through toResponseFailure, imported under the alias
            // fold4SaveToFirestore, rather than being wrapped in Response.Error directly.
            e.fold4SaveToFirestore(e)
        }
    }

    /**
     * Adds one SocialFeedback document per call; failures are printed only.
     */
    suspend fun saveSocialFeedback(data : HashMap<String, Any>){
        try{
            firestoreInstance
                .collection("SocialFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Adds one UniversalSearchFeedback document per call; failures are printed only.
     */
    suspend fun saveUniversalFeedback(data: HashMap<String, Any>) {
        try {
            println("--------- saveUniversalSearchFeedback ---------------")
            firestoreInstance
                .collection("UniversalSearchFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun saveSuccessTallariaItem(
        data: HashMap<String, Serializable>,
        tallariaID: String
    ) {
        try {
            // Results are grouped per tallariaID under a "Succeed" subcollection; each call adds a
            // new auto-id document there, so repeated saves for one tallariaID accumulate.
            firestoreInstance
                .collection("TallariaResult")
                .document(tallariaID)
                .collection("Succeed")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recomendaciones is keyed by user id, so each user has a single document. Repeated calls
     * merge into it rather than adding new ones.
     */
    suspend fun saveSuggstionUser(
        userID: String,
        data: HashMap<String, Serializable>
    ): Response<Boolean> {
        return try {
            println("----SERVICE saveSuggstionUser FIREBASE --")
            firestoreInstance
                .collection("Recomendaciones")
                .document(userID)
                .set(data, SetOptions.merge()).await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Each call adds a new DraletoUsageSurvey document. fetchDraletoUsageSurveyByUser reads these
     * by userID and uses only the first match, so a later answer from the same user does not
     * replace an earlier one.
     */
    suspend fun saveSurveyOnboardingTypeOfMeal(data: HashMap<String, Any>) {
        try {
            println("--------- saveSurveyOnboardingTypeOfMeal ---------------")
            firestoreInstance
                .collection("DraletoUsageSurvey")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one PremiumSurvey document per call; failures are printed only.
     */
    suspend fun saveSurveyPremiumFeaturesAfterPurchase(data: HashMap<String, Any>) {
        try {
            println("--------- saveSurveyPremiumFeaturesAfterPurchase ---------------")
            firestoreInstance
                .collection("PremiumSurvey")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls the sendMailAfterPurchaseOkV2 callable. The reply is ignored, so Success(true) only
     * means the call did not throw.
     */
    suspend fun sendEmailAfterPurchaseOk(data: Map<String, Any?>): Response<Boolean>{
        return try{
            println("----SERVICE sendEmailAfterPurchaseOk FIREBASE --")
            mFirebaseFunctions
                .getHttpsCallable("sendMailAfterPurchaseOkV2")
                .call(data)
                .await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Adds one TallariaVoiceFeedback document per call; failures are printed only.
     */
    suspend fun saveTallariaVoiceFeeback(data: HashMap<String, Any>){
        try {
            firestoreInstance
                .collection("TallariaVoiceFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one TallariaVoiceBackAndDiscard document per call, logging the map first; failures are
     * printed only.
     */
    suspend fun saveTallariaVoiceBackAndDiscard(data: HashMap<String, Any>){
        try {
            Log.d("LogServices", "======== TallariaVoiceBackAndDiscard ============ $data")
            firestoreInstance
                .collection("TallariaVoiceBackAndDiscard")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun sendEmails(hashMap: HashMap<String, Serializable>): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> {
        return try {
            println("----SERVICE sendEmails FIREBASE --")
            // The document id is the current Date's toString(), which has one-second resolution.
            // Two calls within the same second therefore target the same document and merge into
            // it.
            firestoreInstance.collection("sendEmails")
                .document(Date().toString())
                .set(hashMap, SetOptions.merge())
                .await()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun sendEmailToUser(toMail:ArrayList<String>,
                                message: HashMap<String, String>, cc: List<String>,
                                user: UserModel
    ): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> {
        // Writes the recipients, cc list, message map and a sender into a
        // sendEmailsFromSoporteDraletoDotApp document keyed by the current Date string, so the
        // same one-second id rule as sendEmails applies. The sender is chosen by an exact,
        // case-sensitive comparison of user.language with "ES", so "es" gets the other sender.
        return try {
            println("----SERVICE sendEmailToUser FIREBASE --")
            firestoreInstance.collection("sendEmailsFromSoporteDraletoDotApp")
                .document(Date().toString())
                .set(
                    mapOf(
                        "to" to toMail,
                        // Spanish-speaking users get the Spanish support sender
                        "from" to if(user.language == "ES") ("soporte@mail.example") else ("support@mail.example"),
                        "message" to message,
                        "cc" to cc,
                    ),
                    SetOptions.merge()
                )
                .await()

            Response.Success(true)
        }catch (e: Exception){
                // Only the exception message is kept, wrapped in Failure.FirebaseError.
                Response.Error(Failure.FirebaseError(e.message.toString()))
        }
    }

    /**
     * Calls the support-mail callable with the map. Errors are logged and printed, and nothing is
     * returned to the caller.
     */
    suspend fun sendEmailWithSengridFromSupport(hashMap: HashMap<String, Any>){
        try {
            System.out.println("----SERVICE sendEmailWithSengridFromSupport FIREBASE --")
            mFirebaseFunctions
                .getHttpsCallable("sendEmailWithSengridFromSoporte")
                .call(hashMap).await()
        }catch (e: Exception){
            Log.e("sendEmailWithSengridFromSupport", e.toString())
            e.printStackTrace()
        }
    }


    suspend fun sendGeneralReport(
        origin: String,
        recipients: List<String>,
        subject: String,
        body: String
    ): Boolean {
        // Builds the callable payload from the four arguments under fixed keys that the
        // generalReport function receives.
        val hashMap = hashMapOf(
            "origin" to origin,
            "recipients" to recipients,
            "subject" to subject,
            "body" to body
        )
        println("----SERVICE puashNotificationReferralCode generalReport $hashMap --")
        val callableResult = mFirebaseFunctions
            .getHttpsCallable("generalReport")
            .call(hashMap)
            .await()
        Log.d("sendGeneralReport","\"SendGeneralReport\" ${callableResult.data}")
        // The reply must be a map; anything else, including null, raises IllegalStateException
        // through error().
        val payload = callableResult.data as? Map<*, *>
            ?: error("generalReport returned an invalid payload")
        // success must be a real Boolean. {success=true} passes, while {success="true"} or a
        // missing key fails here.
        val success = payload["success"] as? Boolean
            ?: error("generalReport payload does not contain success")
        // check() throws IllegalStateException when success is false. There is no try in this
        // method, so it either returns true or throws, and callers must catch.
        check(success) { "generalReport returned success=false" }
        return true
    }

    /**
     * Calls the sendMailAfterCreateAccount callable. The reply is ignored, and any exception
     * becomes Response.Error.
     */
    suspend fun sendMailAfterCreateAccount(data: Map<String, Any?>): Response<Boolean> {
        return try {
            System.out.println("----SERVICE sendMailAfterCreateAccount FIREBASE --")
            mFirebaseFunctions
                .getHttpsCallable("sendMailAfterCreateAccount")
                .call(data)
                .await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    /**
     * Calls sendMailAfterPurchaseFail. Success(true) only means the call completed without
     * throwing.
     */
    suspend fun sendMailAfterPurchaseFail(data: Map<String, Any>): Response<Boolean>{
        return try {
            System.out.println("--- SERVICE sendMailAfterPurchaseFail -----")
            mFirebaseFunctions.getHttpsCallable("sendMailAfterPurchaseFail").call(data).await()

            Response.Success(true)
        } catch (e: Exception){
            Response.Error(e)
        }
    }

    /**
     * Calls sendMailHeavyUserV4 and returns nothing. Failures are printed only.
     */
    suspend fun sendMailHeavyUserV4(data: HashMap<String, Any>){
        try {
            Log.d("OfferLogic", "======== sendMailHeavyUserV4 $data============ ")
            mFirebaseFunctions.getHttpsCallable("sendMailHeavyUserV4").call(data).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Calls sendMailSwitchToAnnualPlan and prints the reply without inspecting it, so
     * Success(true) does not depend on what the function returned.
     */
    suspend fun sendMailSwitchAnnualPlan(data: HashMap<String, String>): Response<Boolean> {
        return try {
            println("-========= sendMailSwitchAnnualPlan ========= ")
            val callableResult = mFirebaseFunctions.getHttpsCallable("sendMailSwitchToAnnualPlan").call(data).await()
            println("data ${callableResult.data}")
            Response.Success(true)
        } catch (e: Exception){Response.Error(e)}
    }

    /**
     * Calls the sendMailWinbackAnnualPlan callable. The reply is printed but not checked before
     * Success(true) is returned.
     */
    suspend fun sendMailSwitchAnnualPlanCancelling(data: HashMap<String, String>): Response<Boolean> {
        return try {
            println("-========= sendMailSwitchAnnualPlanCancelling ========= ")
            val callableResult = mFirebaseFunctions.getHttpsCallable("sendMailWinbackAnnualPlan").call(data).await()
            println("data ${callableResult.data}")
            Response.Success(true)
        } catch (e: Exception){Response.Error(e)}

    }




    fun getABTestingValue(): Response<Boolean> {
        return try {
            val urlExist="https://api.example/default/abtesting-lambda"
            val result = ""// aqui va API
            val bool = result == "si"
            Response.Success(bool)
        } catch (e: Exception) {
            e.printStackTrace()
            ResponseFactory.fromException(e, e)
        }
    }

    fun sendResultFailureLambdaABTesting(payload: Any): Response<Boolean> {
        return try {
            val result = ""// aqui api
            Response.Success(result == "si")
        } catch (e: Exception) {
            e.printStackTrace()
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * Adds deviceId, userUuid and platform "android" to the caller's map before calling NewUser.
     * The map is changed in place, so the caller sees these keys afterwards. The platform value
     * here is lowercase, unlike the "Android" filter in fetchDocumentIdByGaid.
     */
    suspend fun setPurchaseInReferralProgram(data: HashMap<String, Any?>, userId:String, refferalCode:String, amount:Float, customName: String, userUuid:String, deviceId: String): Response<Boolean> {
        return try {
            data.put("deviceId", deviceId)
            data.put("userUuid", userUuid)
            data.put("platform", "android")
            val response = mFirebaseFunctions.getHttpsCallable("NewUser").call(data).await()
           val result = response.data
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Calls whichever callable name the caller passes in method. It returns the reply only when it
     * is a String and returns null both on failure and on a non-string reply, so the two cases
     * look the same to callers.
     */
    suspend fun getReferralCode(method: String, data: HashMap<String, Any?>): String? {
        return try {
            val response = mFirebaseFunctions.getHttpsCallable(method).call(data).await()
            val result = response.data as? String

            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * update() only changes an existing document and fails when the user's ReferralUsers document
     * is missing. That failure is printed only, so the document has to be created first, for
     * example by saveReferralCodeInReferralUserCollection.
     */
    suspend fun updateReferralCode( data: HashMap<String, Any>, userId: String) {
        try {
            println("=============  updateReferralCode $data ======= ")
            firestoreInstance
                .collection("ReferralUsers")
                .document(userId)
                .update(data as Map<String, Any>)
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one ResultsFail document per call; failures are printed only.
     */
    suspend fun sendResultsFail( data: HashMap<String, Any>) {
        try {
            Log.d("FETCHAPI", "====== sendResultsFail ========")
            firestoreInstance
                .collection("ResultsFail")
                .document()
                .set(data as Map<String, Any>, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one ResultsFeedback document per call; failures are printed only.
     */
    suspend fun sendResultsFeedback(data: Map<String, Any>) {
        try {
            println("======== sendResultsFeedback $data ============ ${data.toString()}")
            firestoreInstance
                .collection("ResultsFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  /**
   * Calls paymentReferralProgram and logs the reply. Success(true) is returned whatever the reply
   * holds, and failures go through ResponseFactory.
   */
  suspend fun setPurchaseReferralPaymentProgram(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            Log.d("Referralprogram","----SERVICE setPurchaseReferralPaymentProgram FIREBASE } --")

            val response = mFirebaseFunctions.getHttpsCallable("paymentReferralProgram").call(data).await()
            val result = response.data
            Log.d("Referralprogram", "response" + "${result}")
            Response.Success(true)

        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }



    /**
     * Unlike the other referral calls, failures are wrapped directly in Response.Error instead of
     * going through ResponseFactory.
     */
    suspend fun setPurchaseReferralProgram(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            // data["user_id"] is read only for this log line; a missing key prints null.
            Log.d("Referralprogram","----SERVICE setPurchaseInReferralProgram FIREBASE ${data["user_id"]} --")
            val response = mFirebaseFunctions.getHttpsCallable("referralProgram").call(data).await()
            val result = response.data
            Log.d("Referralprogram", "response" + "${result}")
            Response.Success(true)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }
    /**
     * Adds one RecipeFeedback document and returns the outcome; failures go through
     * ResponseFactory.
     */
    suspend fun sendReportRecipe( data: Map<String, Any>): Response<Boolean> {
        return try {
            Log.d("LogServices", "======== sendReportRecipe ============ $data")
            firestoreInstance
                .collection("RecipeFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * Writes the same kind of map as saveNpsFeedback but to NPSFeedbackFake, and it swallows
     * errors instead of returning them.
     */
    suspend fun sendNpsFeedbackFake( data: HashMap<String, Any>) {
        try {

            Log.d("LogServices", "======== sendNpsFeedbackFake ============ $data")
            firestoreInstance
                .collection("NPSFeedbackFake")
                .document()
                .set(data as Map<String, Any>, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * hashMap is nullable but is cast to a non-null Map, so null throws inside the try and comes
     * back as Response.Error. update() also fails when no document exists for the code, unlike the
     * set-with-merge writes elsewhere.
     */
    suspend fun  updatePremiumCode( codigo: String, hashMap: HashMap<String, Any>?): Response<Boolean> {
        return try {
            firestoreInstance
                .collection("CodigosPremium")
                .document(codigo)
                .update(hashMap as Map<String, Any>)
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
   /**
    * Keyed by user id with merge, so the first call creates the TestPricing1Year document and
    * later calls only overwrite the fields they pass.
    */
   suspend fun  updateABTesting1YearData( userID: String, hashMap: HashMap<String, Any>): Response<Boolean> {
        return try {

            firestoreInstance
                .collection("TestPricing1Year")
                .document(userID)
                .set(hashMap as Map<String, Any>, SetOptions.merge())
                .await()
            Response.Success(true)
        } catch (e: Exception) {
           Response.Error(e)
        }
    }



}
