package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

/**
 * The user's repetitive regular items (foods and recipes logged again on chosen days) in
 * Firestore: one document per item, under its uid, in the user's [REPETITIVE_REGULAR_ITEMS]
 * subcollection. AuthRepository2 keeps the device's copy in step with it.
 */
class RepetitiveRegularItemService(
    private val firebaseFunctions: FirebaseFunctions,
    private val firestoreInstance: FirebaseFirestore,
    private val elasticSearchTestApi: ElascticSearchTestApi,
) {
    companion object {
        const val REPETITIVE_REGULAR_ITEMS = "repetitiveRegularItems"
    }

    private fun items(userID: String) =
        firestoreInstance.collection("Usuarios").document(userID).collection(REPETITIVE_REGULAR_ITEMS)

    /** Writes the new item [data] as the document [uid]. */
    suspend fun insertRepetitiveRegularItem(data: HashMap<String, Any>, uid: String, userID: String): Response<Boolean> = try {
        items(userID).document(uid).set(data).await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    /** Merges [data] into the item [uid]. */
    suspend fun updateRepetitiveRegularItem(userID: String, uid: String, data: HashMap<String, Any>): Response<Boolean> = try {
        items(userID).document(uid).set(data, SetOptions.merge()).await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    suspend fun deleteRepetitiveRegularItem(userID: String, uid: String): Response<Boolean> = try {
        items(userID).document(uid).delete().await()
        Response.Success(true)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }

    /** Every repetitive item document of the user; none gives an empty list. */
    suspend fun fetchRepetitiveRegularItem(userID: String): Response<List<DocumentSnapshot>> = try {
        Response.Success(items(userID).get().await().documents)
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }
}

/** A fetched item's fields, as RepetitiveRegularItem.convertFromHashMapToRepetitiveRegularItems reads them. */
fun DocumentSnapshot.dataMap(): Map<String, Any?> = data ?: emptyMap()

fun DocumentSnapshot.documentId(): String = id
