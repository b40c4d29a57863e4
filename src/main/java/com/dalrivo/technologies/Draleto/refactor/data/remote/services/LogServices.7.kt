package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import extensions.fold4SaveToFirestore
import functions.FunctionsClient
import kotlinx.coroutines.tasks.await
import java.io.Serializable

// Saves feedback, survey and usage records to Firestore, and sends a purchase
// confirmation email through a cloud function.
class LogServices(
    private val firestoreInstance: FirebaseFirestore,
    private val mFirebaseFunctions: FunctionsClient
) {

    suspend fun sendAIRecipeFeedback(data: Map<String, Any?>): Response<Boolean> {
        return try{
            println("======== sendAIRecipeFeedback $data ============ $data")
            // document() with no id creates a new random id, so every call adds a separate record;
            // merge has nothing to merge into and acts like a plain set.
            firestoreInstance
                .collection("AIRecipeFeedback")
                .document()
                .set(data, SetOptions.merge())
                .await()
            Response.Success(true)
        }catch (e: Exception) {
            // Failures become whatever fold4SaveToFirestore returns instead of propagating, so
            // callers only see a Response, never an exception.
            e.fold4SaveToFirestore(e)
        }
    }

    suspend fun saveSocialFeedback(data : HashMap<String, Any>){
        // Errors are printed and swallowed; the caller gets Unit either way and cannot tell
        // whether the write happened.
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

    suspend fun saveSuggstionUser(
        userID: String,
        data: HashMap<String, Serializable>
    ): Response<Boolean> {
        return try {
            println("----SERVICE saveSuggstionUser FIREBASE --")
            // Keyed by userID with merge, so later calls update only the given fields of the same
            // document and keep the other fields already stored.
            firestoreInstance
                .collection("Recomendaciones")
                .document(userID)
                .set(data, SetOptions.merge()).await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }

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

    suspend fun sendEmailAfterPurchaseOk(data: HashMap<String, Any?>): Response<Boolean>{
        return try{
            println("----SERVICE sendEmailAfterPurchaseOk FIREBASE --")
            // Calls the callable cloud function by name; the function's own result is ignored and
            // only completion without an exception counts as success.
            mFirebaseFunctions
                .getHttpsCallable("sendMailAfterPurchaseOkV2")
                .call(data)
                .await()
            Response.Success(true)
        }catch (e: Exception) {
            // Any failure, including a network error or an error thrown by the function, is
            // returned as Response.Error rather than thrown.
            Response.Error(e)
        }
    }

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
}
