package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import app.core.ResponseFactory
import app.migrations.FastPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * The user's fasts in Firestore: one document per fast, under its uid, in the user's [FASTS]
 * subcollection (FastingRepository keeps the device's copy in step with it), and the fasting
 * preferences, the "fastPreferences" field of the user document.
 */
class FastingServices(
    private val firestoreInstance: FirebaseFirestore,
    private val firebaseFunctions: FirebaseFunctions,
    private val remoteConfig: FirebaseRemoteConfig,
) {
    companion object {
        const val FASTS = "fasts"
    }

    private fun user(userID: String) = firestoreInstance.collection(UserServices.USERS_COLLECTION).document(userID)

    private fun fasts(userID: String) = user(userID).collection(FASTS)

    /** Writes the new fast as the document of its uid. */
    suspend fun createFastic(fast: FastModel, userID: String): Response<Boolean> = try {
        fasts(userID).document(fast.uid).set(fast).await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    /** Replaces the fast [uid] with [fast]. */
    suspend fun updateFasting(userID: String, uid: String, fast: FastModel): Response<Boolean> = try {
        fasts(userID).document(uid).set(fast).await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    suspend fun removeFasting(userID: String, uid: String): Response<Boolean> = try {
        fasts(userID).document(uid).delete().await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    /** Every fast document of the user (FastModel.fetchFastFromHashMap reads them). */
    suspend fun fetchFastings(userID: String): Response<List<DocumentSnapshot>> = try {
        Response.Success(fasts(userID).get().await().documents)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    /** The user's fasts, for a live listener. */
    fun fetchFastingRealTime(userID: String): Query = fasts(userID)

    /** Merges the fasting preferences into the user document, in FastPreferencesModel's keys. */
    suspend fun updateFasticPreferences(preferences: FastPreferences, userID: String): Response<Boolean> = try {
        val model = FastPreferencesModel(preferences.enabled, preferences.startTime, preferences.endTime, preferences.lastEnableDate)
        user(userID).set(hashMapOf("fastPreferences" to model.toFirebaseHashMap()), SetOptions.merge()).await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }
}
