package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.MailingDraletoApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CaloriesTrackingBenefitsAndReviewsRequest
import java.io.Serializable
import kotlinx.coroutines.tasks.await

/**
 * Firestore reads and writes for purchases, parameters and logs, plus one mailing API call. Some
 * methods return Response and others swallow errors, so callers cannot always tell failure from
 * success.
 */
class LogServices(
    private val firestoreInstance: FirebaseFirestore,
    private val mailingDraletoApi: MailingDraletoApi
) {

    suspend fun fetchUserInPurchaseCollection(userID: String): Response<QuerySnapshot> {
        return try {
            println("----SERVICE fetchUserInPurchaseCollection FIREBASE --")
            // Only the most recent purchase by "fecha" is returned, so the snapshot holds zero or
            // one document. Combining whereEqualTo with orderBy on another field needs a composite
            // index in Firestore.
            val snapshot = firestoreInstance
                .collection("Purchasers")
                .whereEqualTo("idUsuario", userID)
                .orderBy("fecha", Query.Direction.DESCENDING)
                .limit(1L)
                .get()
                .await()
            Response.Success(snapshot)
        } catch (e: Exception) {
            // Only the message text is kept here, unlike the insert methods, which pass the
            // exception through.
            Response.Error(Failure.FirebaseError(e.message.toString()))
        }
    }


    suspend fun belderiaBackAndDiscard(data: HashMap<String, Any>) {
        try {
            Log.d("LogServices", "======== belderiaBackAndDiscard ======= $data")
            // document() with no id creates a new random id on each call, so every call adds a new
            // document and merge never combines with an existing one. Failures are only printed
            // and never reach the caller.
            firestoreInstance.collection("belderiaBackAndDiscard").document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    suspend fun insertBarcodeInFreelancerCountry(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("---- SERVICE insertBarcodeInFreelancerCountry FIREBASE- ------ ")
            // Each call adds a new document, so retrying after an error can leave duplicates.
            firestoreInstance.collection("BarcodesFreelancers").document().set(data, SetOptions.merge()).await()
            Response.Success(true)
        }catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun insertBelderiaImproveResults(data: Map<String,Any>): Response<Boolean>{
        return try {
            Log.d("LogServices", "======== sendReportRecipe ============ $data")
            firestoreInstance.collection("BelderiaImproveResults").document().set(data, SetOptions.merge()).await()
           Response.Success(true)
        }catch (e:Exception){
            Response.Error(e)
        }
    }

    suspend fun insertPurchase(data: HashMap<String, Serializable>): Response<Boolean> {
        return try {
            println("----SERVICE insertPurchase FIREBASE --")
            // A new random id on each call means this never updates an earlier purchase record.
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

    suspend fun insertPurchaseError(data: HashMap<String, Serializable>): Response<Boolean> {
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

            firestoreInstance.collection("Parametros")
                .document("AndroidPaywall")
                .get()
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the read fails, and also when the cast fails because the document does not
     * exist and data is null.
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


    suspend fun postLorviViaBenefitsAndReviews(caloriesTrackingBenefitsAndReviewsRequest: CaloriesTrackingBenefitsAndReviewsRequest, token: String) {
        try {
            println("========== postLorviViaBenefitsAndReviews $caloriesTrackingBenefitsAndReviewsRequest ==============")
            mailingDraletoApi.postLorviViaBenefitsAndReviews(caloriesTrackingBenefitsAndReviewsRequest, token)
            println("postLorviViaBenefitsAndReviews Succes ")
        } catch (e: Exception) {
            e.printStackTrace()
            // printStackTrace returns Unit, so the stack trace is printed a second time and the
            // line itself shows no message.
            println("postLorviViaBenefitsAndReviews ${e.printStackTrace()} ")
        }
    }




}
