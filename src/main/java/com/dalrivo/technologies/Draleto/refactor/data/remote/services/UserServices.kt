package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.IPApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.IPApiResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseV2
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import app.migrations.AppPreferences

/**
 * Remote side of the user: the Firestore document in [USERS_COLLECTION], the Firebase Auth
 * session and its id token, the callables that check Play subscriptions, and the IP lookup.
 * Each fetch wraps its result in Response and turns a thrown exception into Response.Error.
 */
class UserServices @Inject constructor(
    private val firestoreInstance: FirebaseFirestore,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseStorage: FirebaseStorage,
    private val ipApiClient: IPApiClient,
    private val firebaseFunctions: FirebaseFunctions,
    private val sharedPreferencesDraleto: AppPreferences,
    private val context: Context,
) {

    companion object {
        const val USERS_COLLECTION = "Usuarios"
        const val REFERRAL_PAYOUTS_COLLECTION = "referralPayouts"
    }

    private val usersReference get() = firestoreInstance.collection(USERS_COLLECTION)

    fun fetchCurrentFirebaseAuth(): FirebaseAuth = firebaseAuth

    /** The signed-in user's id token, refreshed by Firebase when it is about to expire; null when signed out. */
    suspend fun fetchOrUpdateAuthToken(): String? =
        firebaseAuth.currentUser?.getIdToken(false)?.await()?.token

    /** The id token, fetched anew from the server when [forceRefresh]; empty when signed out or on failure. */
    suspend fun fetchFirebaseID(forceRefresh: Boolean = false): String = try {
        firebaseAuth.currentUser?.getIdToken(forceRefresh)?.await()?.token ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /** The user document; [source] and [caller] only label the log line. */
    suspend fun fetchUserByUserID(userId: String, source: String, caller: String): Response<DocumentSnapshot> = try {
        Log.d("UserServices", "fetchUserByUserID $source $caller")
        Response.Success(usersReference.document(userId).get().await())
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Merges [data] into the user document. */
    suspend fun updateUserInFirebase(userId: String, data: Map<String, Any?>): Response<Boolean> = try {
        usersReference.document(userId).set(data, SetOptions.merge()).await()
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    suspend fun updateUserInFirebaseWithAnyData(userId: String, data: HashMap<String, Any>): Response<Boolean> =
        updateUserInFirebase(userId, data)

    /** Sets one field, which may be a FieldValue such as arrayRemove. */
    suspend fun updateFieldUserInFirebase(userId: String, field: String, value: Any): Response<Boolean> = try {
        usersReference.document(userId).update(field, value).await()
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    suspend fun fetchReferralPayouts(userId: String): Response<List<DocumentSnapshot>> = try {
        val snapshot = firestoreInstance.collection(REFERRAL_PAYOUTS_COLLECTION)
            .whereEqualTo("userID", userId)
            .get()
            .await()
        Response.Success(snapshot.documents)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Country and location of this device's public IP. */
    suspend fun fetchApiClient(): Response<IPApiResponse?> = try {
        Response.Success(ipApiClient.fetchLocation().body())
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The Play subscription that [data] (subscriptionId, purchaseToken) names, as the backend reads it. */
    suspend fun fetchRetrieveAndroidSubscription(data: HashMap<String, String>): Response<SubscriptionPurchaseV2?> = try {
        val result = firebaseFunctions.getHttpsCallable("retrieveAndroidSubscription").call(data).await()
        val gson = Gson()
        Response.Success(result.getData()?.let { gson.fromJson(gson.toJson(it), SubscriptionPurchaseV2::class.java) })
    } catch (e: Exception) {
        Response.Error(e)
    }

    suspend fun fetchExtendedAndroidSubscription(data: HashMap<String, String>): Response<Any> = try {
        val result = firebaseFunctions.getHttpsCallable("extendAndroidSubscription").call(data).await()
        Response.Success(result.getData() ?: true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The backend's answer on whether the purchase in [data] used an introductory offer. */
    suspend fun fetchVerifyIntroOffer(data: HashMap<String, String>): Response<Map<String, Any?>> = try {
        val result = firebaseFunctions.getHttpsCallable("verifyIntroOffer").call(data).await()
        @Suppress("UNCHECKED_CAST")
        Response.Success((result.getData() as? Map<String, Any?>) ?: emptyMap())
    } catch (e: Exception) {
        Response.Error(e)
    }

    suspend fun sendMailAfterPurchaseFailV3(data: Map<String, Any?>): Response<Boolean> = try {
        firebaseFunctions.getHttpsCallable("sendMailAfterPurchaseFailV3").call(data).await()
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }
    /**
     * The user's "weights" collection (one document a day, as UserRepository2 writes them), for
     * DailyRecordSync's realtime listener (UserWeightsLambda).
     */
    fun fetchUserWeightsPath(userId: String): CollectionReference =
        usersReference.document(userId).collection("weights")

    /** The user's weight documents, for FetchUserWeightLambda. */
    suspend fun fetchUserWeight(userId: String): Response<List<DocumentSnapshot>> = try {
        Response.Success(fetchUserWeightsPath(userId).get().await().documents)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The user's "bodyMeasures" collection (one document a day, as UserRepository2 writes them), for
     * DailyRecordSync's realtime listener of the body measures (PremiumMeasuresLambda).
     */
    fun fetchUserBodyMeasuresPath(userId: String): CollectionReference =
        usersReference.document(userId).collection("bodyMeasures")

    /** The user's body-measure documents, for syncRecords (measuresFetch). */
    suspend fun fetchBodyMeasures(userId: String): Response<List<DocumentSnapshot>> = try {
        Response.Success(fetchUserBodyMeasuresPath(userId).get().await().documents)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The user's medal documents (idMedalla, categoriaMedalla, fechaRegistro), for FetchMedalsLambda
     * and syncRecords; the collection name "medals" is a guess, after "weights" and "bodyMeasures".
     */
    suspend fun fetchMedals(userId: String): Response<List<DocumentSnapshot>> = try {
        Response.Success(usersReference.document(userId).collection("medals").get().await().documents)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The user's progress documents, which the sign-in (LoginWithTokenUseCase) prefetches beside the
     * daily plan items. Guess: the progress is the user's weight history ([fetchUserWeight]).
     */
    suspend fun fetchUserProgress(userId: String): Response<List<DocumentSnapshot>> = fetchUserWeight(userId)

    /**
     * Merges one day's body measures [data] into the user's "bodyMeasures" document [dayId]
     * (dd-MM-yyyy, as UserRepository2 keys them), for ZalreTecInsertCoroutine.
     */
    suspend fun insertMeasuresInFirebase(dayId: String, data: HashMap<String, Any>, userId: String): Response<Boolean> = try {
        fetchUserBodyMeasuresPath(userId).document(dayId).set(data, SetOptions.merge()).await()
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }
}
