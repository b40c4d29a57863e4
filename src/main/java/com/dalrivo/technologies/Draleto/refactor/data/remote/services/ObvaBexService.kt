/*
 * Wraps Firestore reads and writes, callable Cloud Functions and one HTTP solver call for ObvaBex
 * plan documents and their member subcollection. Plans live in the top-level collection named by
 * PLAN_SYNC_SERVICE, keyed by the id callers pass, and members sit under each plan's Members
 * subcollection; every path is rebuilt from the companion constants on each call. Most Firestore
 * methods await the task and wrap the outcome in Response. The callable-function methods return
 * nothing and only print failures. The real-time methods hand back bare references for callers to
 * listen on.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.tasks.await
import app.core.ResponseFactory
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ObvaBexSolverRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ObvaBexSolverResponse
import com.google.firebase.functions.FirebaseFunctions

/**
 * Of the injected dependencies, context is read only by createUniqueObvaBexID, to look up a string
 * resource.
 */
class ObvaBexService(
    private val firestoreInstance: FirebaseFirestore,
    private val firebaseFunctions: FirebaseFunctions,
    private val cloudFunctionApi: CloudFunctionApi,
    val context: Context

    ) {
        /**
         * The first two values name Firestore collections and the other three name callable
         * functions, so renaming one redirects every call that uses it.
         */
        companion object{
            const val PLAN_SYNC_SERVICE : String = "ObvaBex"
            const val PLAN_SYNC_MEMBER_COLLECTION : String = "Members"
            const val PLAN_SYNC_PURCHASE : String = "obvaBexPurchase"
            const val PUSH_NOTIFICATION_SYNC_PLAN : String = "pushNotificationSyncPlan"
            const val PLAN_SYNC_REMOVE_REFERENCES : String = "RemoveObvaBexReference"
        }
     /**
      * Writes data into the document named obvaBexID, so a repeated call with the same id targets
      * the same document rather than creating a new one.
      */
     suspend fun createObvaBexRemote(obvaBexID: String, data:HashMap<String,Any?>): Response<Boolean> {
         return try {
             // With SetOptions.merge, only the keys in data are written, so existing fields not in
             // data survive, and a missing document is created.
             firestoreInstance  // Ruta de la colección
                 .collection(PLAN_SYNC_SERVICE)
                 .document(obvaBexID)
                 .set(data, SetOptions.merge())
                 .await()

             Response.Success(true)
         } catch (e: Exception) {
             ResponseFactory.fromException(e, e)
         }
    }
    /**
     * Upserts ObvaBex/{obvaBex}/Members/{id} with merge; Firestore accepts this even when the
     * parent plan document does not exist.
     */
    suspend fun createObvaBexMemberRemote(obvaBex: String, data:HashMap<String,Any?>, id: String): Response<Boolean> {
        return try {
            firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBex)
                .collection(PLAN_SYNC_MEMBER_COLLECTION)
                .document(id)
                .set(data, SetOptions.merge())
                .await()

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Removes only this member document; Firestore reports success even if it was already absent.
     */
    suspend fun deleteDocumentMember(obvaBexID: String, memberID: String): Response<Boolean> {
        return try {
            println("-------------- DELETE DOCUMENT MEBER PLAN SYNC -------------")
            firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBexID)
                .collection(PLAN_SYNC_MEMBER_COLLECTION)
                .document(memberID)
                .delete()
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * Unlike a merge set, update fails when the member document is missing; every failure here is
     * mapped to the same fixed FirebaseError rather than passed to ResponseFactory.
     */
    suspend fun updateDocumentMember(obvaBexID: String,memberID : String, data: Map<String,Any?>): Response<Boolean> {
        return try {
            println("-------------- UPDATETING DOCUMENT MEBER PLAN SYNC -------------")
            Log.d("planSynIDToUpdate",obvaBexID)
            Log.d("MemberID",memberID)
            Log.d("dataToUpdate",data.toString())
            firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBexID)
                .collection(PLAN_SYNC_MEMBER_COLLECTION)
                .document(memberID)
                .update(data)
                .await()
            Response.Success(true)
        } catch (e: Exception) {
                e.printStackTrace()
                Response.Error(Failure.FirebaseError("Error al crear usuario"))
        }
    }
    /**
     * Changes only the listed keys and fails if the plan does not exist yet, so first writes
     * belong in createObvaBexRemote.
     */
    suspend fun updateObvaBexDocument(obvaBexID: String, data: Map<String, Any?>): Response<Boolean>{
        return try {
            firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBexID)
                .update(data)
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    suspend fun createUniqueObvaBexID(uniqueObvaBexId: String): Response<String> {
        return try {
            println("------------ createUniqueObvaBexID --------------------")
            // Concatenates a string resource, "syncPlan/" and the id; no network call happens, so
            // the catch below only sees a resource lookup failure.
            val route = context.getString(2132084514) + "syncPlan/" + uniqueObvaBexId
            Response.Success(route)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
    /**
     * Matches plans whose accessDeepLink equals a fixed link prefix plus uid and keeps only the
     * first hit; no match, or data that fails the cast, gives Success(null), not an error.
     */
    suspend fun fetchObvaBexByAccessLink(uid: String): Response<Map<String, Any>?> {
        return try {
            println("-------------- FETCH PLAN SYNC -------------")
            val querySpanpShot = firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .whereEqualTo("accessDeepLink", "https://links.example/syncPlan/" + uid)
                .get()
                .await()
            val documents = querySpanpShot.documents.firstOrNull()?.data as? Map<String, Any>
            Response.Success(documents)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * Returns raw snapshots of all member documents; an empty or nonexistent subcollection gives
     * Success with an empty list.
     */
    suspend fun fetchObvaBexMember(obvaBexID: String): Response<List<DocumentSnapshot>> {
        return try {
            Log.d("obvaBexID",obvaBexID.toString())
            val querySpanpShot = firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBexID)
                .collection(PLAN_SYNC_MEMBER_COLLECTION)
                .get()
                .await()
            val documents = querySpanpShot.documents
            Response.Success(documents)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * The function's result is discarded and errors are only printed, so callers cannot tell
     * whether the purchase call ran.
     */
    suspend fun fetchObvaBexPurchase(data: HashMap<String, Any>) {
        try {
            firebaseFunctions
                .getHttpsCallable(PLAN_SYNC_PURCHASE)
                .call(data)
                .await()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    suspend fun fetchObvaBexRemote(obvaBexID: String): Response<Map<String,Any?>?> {
        return try {
            println("-------------- FETCH PLAN SYNC -------------")
            val documentSnapShot = firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBexID)
                .get()
                .await()
            // A nonexistent document has null data, so it comes back as Success(null).
            val document = documentSnapShot.data as? Map<String, Any?>
            Response.Success(document)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * There is no try/catch here, so network exceptions reach the caller, while HTTP error codes
     * arrive inside the retrofit Response.
     */
    suspend fun fetchObvaBexSolver(obvaBexRequest: ObvaBexSolverRequest): retrofit2.Response<ObvaBexSolverResponse>{
        return cloudFunctionApi.fetchObvaBexSolver(obvaBexRequest)
    }
    /**
     * Builds the Members reference without reading it; nothing is fetched until the caller queries
     * it or attaches a listener.
     */
    fun obvaBexMembersRealTime(obvaBexId: String): CollectionReference {
        return firestoreInstance
            .collection(PLAN_SYNC_SERVICE)
            .document(obvaBexId)
            .collection(PLAN_SYNC_MEMBER_COLLECTION)
    }
    /**
     * Only builds a reference and performs no I/O, despite being suspend.
     */
    suspend fun obvaBexRealTime(obvaBexID: String): DocumentReference{
        println("-------------- FETCH PLAN SYNC -------------")
        return firestoreInstance
            .collection(PLAN_SYNC_SERVICE)
            .document(obvaBexID)

    }
    suspend fun removeObvaBexReferences(userID: String){
        try {
            firebaseFunctions
                .getHttpsCallable(PLAN_SYNC_REMOVE_REFERENCES)
                .call(mapOf("userID" to userID))
                .await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Deletes only the plan document; Firestore keeps its Members subcollection, so those
     * documents remain unless they are deleted separately.
     */
    suspend fun deleteDocumentObvaBex(obvaBexId: String): Response<Boolean> {
        return try {
            println("-------------- DELETE DOCUMENT PLAN SYNC -------------")
            firestoreInstance  // Ruta de la colección
                .collection(PLAN_SYNC_SERVICE)
                .document(obvaBexId)
                .delete()
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
    /**
     * Like the other callable wrappers, it returns nothing and hides failures behind a printed
     * stack trace.
     */
    suspend fun sendObvaBexPushNotification(data: HashMap<String, Any>){
        try {
            firebaseFunctions
                .getHttpsCallable(PUSH_NOTIFICATION_SYNC_PLAN)
                .call(data)
                .await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
