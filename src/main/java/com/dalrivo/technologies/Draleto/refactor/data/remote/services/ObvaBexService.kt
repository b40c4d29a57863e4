package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import G.H
import Kk.ResponseFactory
import Za.C_2
import Za.G_2
import Za.g_2
import Za.h_2
import Yk.W0
import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ObvaBexSolverRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ObvaBexSolverResponse
import jb.d_2

class ObvaBexService(
    private val firestoreInstance: FirebaseFirestore,
    private val firebaseFunctions: d_2,
    private val cloudFunctionApi: CloudFunctionApi,
    val context: Context

    ) {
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
             firestoreInstance  // Ruta de la colección
                 .a(PLAN_SYNC_SERVICE)
                 .o(obvaBexID)
                 .g(data, G_2.b)
                 .H(null)

             Response.Success(true)
         } catch (e: Exception) {
             ResponseFactory.fromException(e, e, null, 2, null)
         }
    }
    /**
     * The member document id is chosen by the caller, so writing the same id twice targets the
     * same member document instead of adding a second one.
     */
    suspend fun createObvaBexMemberRemote(obvaBex: String, data:HashMap<String,Any?>, id: String): Response<Boolean> {
        return try {
            firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBex)
                .c(PLAN_SYNC_MEMBER_COLLECTION)
                .o(id)
                .g(data, G_2.b)
                .H(null)

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }

    suspend fun deleteDocumentMember(obvaBexID: String, memberID: String): Response<Boolean> {
        return try {
            println("-------------- DELETE DOCUMENT MEBER PLAN SYNC -------------")
            firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBexID)
                .c(PLAN_SYNC_MEMBER_COLLECTION)
                .o(memberID)
                .d()
                .H(null)
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }
    /**
     * Unlike the other writes, any failure here is reported as a generic FirebaseError, so the
     * original exception type never reaches the caller.
     */
    suspend fun updateDocumentMember(obvaBexID: String,memberID : String, data: Map<String,Any?>): Response<Boolean> {
        return try {
            println("-------------- UPDATETING DOCUMENT MEBER PLAN SYNC -------------")
            Log.d("planSynIDToUpdate",obvaBexID)
            Log.d("MemberID",memberID)
            Log.d("dataToUpdate",data.toString())
            firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBexID)
                .c(PLAN_SYNC_MEMBER_COLLECTION)
                .o(memberID)
                .i(data)
                .H(null)
            Response.Success(true)
        } catch (e: Exception) {
                e.printStackTrace()
                Response.Error(Failure.FirebaseError("Error al crear usuario"))
        }
    }
    /**
     * Applies data as a field update on the existing document; only the listed keys change.
     */
    suspend fun updateObvaBexDocument(obvaBexID: String, data: Map<String, Any?>): Response<Boolean>{
        return try {
            firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBexID)
                .i(data)
                .H(null)
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }
    /**
     * Only builds a link string from a string resource, "syncPlan/" and the given id; nothing is
     * written remotely, and the id is not checked for uniqueness here.
     */
    suspend fun createUniqueObvaBexID(uniqueObvaBexId: String): Response<String> {
        return try {
            println("------------ createUniqueObvaBexID --------------------")
            val route = context.getString(2132084514) + "syncPlan/" + uniqueObvaBexId
            Response.Success(route)
        } catch (e: Exception) {
            Ca.d_2.a().c(e)
            Response.Error(e)
        }
    }
    /**
     * Finds the plan sync whose accessDeepLink field equals the full link built from uid,
     * returning at most one match; when nothing matches the result is a failure from the catch
     * rather than a Success with null.
     */
    suspend fun fetchObvaBexByAccessLink(uid: String): Response<Map<String, Any>?> {
        return try {
            println("-------------- FETCH PLAN SYNC -------------")
            val querySpanpShot = firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .k("https://links.example/syncPlan/" + uid, "accessDeepLink")
                .c(1)
                .H(null)
            // The cast yields null instead of throwing when the first document's data is not a
            // Map.
            val documents = querySpanpShot.c().W0() as? Map<String, Any>
            Response.Success(documents)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }
    suspend fun fetchObvaBexMember(obvaBexID: String): Response<List<h_2>> {
        // Reads the whole Members subcollection of one plan sync; an empty subcollection gives an
        // empty list, not an error.
        return try {
            Log.d("obvaBexID",obvaBexID.toString())
            val querySpanpShot = firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBexID)
                .c(PLAN_SYNC_MEMBER_COLLECTION)
                .c(1)
                .H(null)
            val documents = querySpanpShot.c()
            Response.Success(documents)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }
    /**
     * Failures are only printed and not returned, so callers cannot tell whether the purchase call
     * succeeded.
     */
    suspend fun fetchObvaBexPurchase(data: HashMap<String, Any>) {
        try {
            firebaseFunctions
                .b(PLAN_SYNC_PURCHASE)
                .n(data)
                .H(null)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * Success(null) is possible when the document does not exist or its data is not a Map, so
     * callers must treat null as "not found" rather than as an error.
     */
    suspend fun fetchObvaBexRemote(obvaBexID: String): Response<Map<String,Any?>?> {
        return try {
            println("-------------- FETCH PLAN SYNC -------------")
            val documentSnapShot = firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBexID)
                .e()
                .H(null)
            val document = documentSnapShot.f() as? Map<String, Any?>
            Response.Success(document)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }
    suspend fun fetchObvaBexSolver(obvaBexRequest: ObvaBexSolverRequest): retrofit2.Response<ObvaBexSolverResponse>{
        return cloudFunctionApi.fetchObvaBexSolver(obvaBexRequest)
    }
    /**
     * Returns the collection reference without reading it, so the caller attaches and removes its
     * own listener.
     */
    fun obvaBexMembersRealTime(obvaBexId: String): C_2 {
        return firestoreInstance
            .a(PLAN_SYNC_SERVICE)
            .o(obvaBexId)
            .c(PLAN_SYNC_MEMBER_COLLECTION)
    }
    /**
     * Returns only the document reference; no read happens, so this never fails on a missing
     * document.
     */
    suspend fun obvaBexRealTime(obvaBexID: String): g_2{
        println("-------------- FETCH PLAN SYNC -------------")
        return firestoreInstance
            .a(PLAN_SYNC_SERVICE)
            .o(obvaBexID)

    }
    /**
     * Errors are swallowed after printing; the caller gets no signal if references were not
     * removed.
     */
    suspend fun removeObvaBexReferences(userID: String){
        try {
            firebaseFunctions
                .b(PLAN_SYNC_REMOVE_REFERENCES)
                .n(mapOf("userID" to userID))
                .H(null)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Deleting the plan sync document does not remove its Members subcollection, so members must
     * be deleted separately with deleteDocumentMember.
     */
    suspend fun deleteDocumentObvaBex(obvaBexId: String): Response<Boolean> {
        return try {
            println("-------------- DELETE DOCUMENT PLAN SYNC -------------")
            firestoreInstance  // Ruta de la colección
                .a(PLAN_SYNC_SERVICE)
                .o(obvaBexId)
                .d()
                .H(null)
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e, null, 2, null)
        }
    }
    /**
     * Fire-and-forget like the other function calls: a failed notification is printed and
     * otherwise ignored.
     */
    suspend fun sendObvaBexPushNotification(data: HashMap<String, Any>){
        try {
            firebaseFunctions
                .b(PUSH_NOTIFICATION_SYNC_PLAN)
                .n(data)
                .H(null)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
