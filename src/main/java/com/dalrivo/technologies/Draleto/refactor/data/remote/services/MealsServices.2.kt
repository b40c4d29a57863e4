package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import app.notifications4.DateUtils
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MealsServices {

    /**
     * These lateinit fields must be assigned before any method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mFirebaseStorage: FirebaseStorage
    private lateinit var mUserRef: CollectionReference

    //--------------------- Data Remote  --------------------------

    fun fetchAllDailyItemsRealTime(userID: String): Query {

        // Window is 15 calendar days, from the start of the day 7 days ago to the end of the day 7
        // days ahead, so records dated in the coming week are also matched.
        val startDate = DateUtils.subtractDays(7, Date())
        val startOfWeek = DateUtils.startOfDay(startDate)
        val endOfWeek = DateUtils.endOfDay(DateUtils.addDays(7, Date()))

        // Returns the query unexecuted so the caller can attach a snapshot listener for live
        // updates.
        return mUserRef.document(userID)
            .collection("dailyRecords")
            .whereGreaterThanOrEqualTo("registrationDateUTC", startOfWeek)
            .whereLessThanOrEqualTo("registrationDateUTC", endOfWeek)

    }

    /**
     * Every failure, including a failed await, comes back as Response.Error instead of being
     * thrown.
     */
    suspend fun fetchAllUploadedProducts(userID: String) : Response<List<DocumentSnapshot>> =
        try {
            println("----SERVICE fetchAllUploadedProducts FIREBASE --")
            val response = mFirestore.collection("ImagenesProductosUsuarios")
                .whereEqualTo(userID, "idUsuario")
                .orderBy("fecha", Query.Direction.DESCENDING)
                .get()
                .await()
            Response.Success(response.documents)
        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordOfCurrentDate(userID: String) : Response<DocumentSnapshot> =
        try{
            val currentDate = Date()
            // Locale.ROOT keeps the digits ASCII on every device. The default time zone decides
            // the date, so near midnight the id follows local time, not UTC.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
            // Document ids use two-digit day and month and a four-digit year, joined by dashes.
            val dateFotTheDailyRecord = dateFormat.format(currentDate)

            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .document(dateFotTheDailyRecord)
                .get()
                .await()
            // Success holds the snapshot even when no record exists for today, so callers must
            // check exists().
            Response.Success(response)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    /**
     * Only a lower bound is applied, so any records dated after today are included too.
     */
    suspend fun fetchDailyRecordsLast30Days(userID: String,startDate:Date) : Response<List<DocumentSnapshot>> =
        try{

            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .whereGreaterThanOrEqualTo("registrationDateUTC",startDate)
                .get()
                .await()
            Response.Success(response.documents)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    /**
     * Reads the whole subcollection with no limit, so cost grows with the user's history.
     */
    suspend fun fetchDailyRecordsAllHistory(userID: String): Response<List<DocumentSnapshot>> =
        try {
            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .get()
                .await()

            Response.Success(response.documents)
        }catch (ex:Exception){
            Response.Error(ex)
        }

    /**
     * Both bounds are inclusive on registrationDateUTC.
     */
    suspend fun fetchDailyRecordBetweenDates(userID: String,startDate:Date,endDate:Date) : Response<List<DocumentSnapshot>> =
        try{
            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .whereGreaterThanOrEqualTo("registrationDateUTC",startDate)
                .whereLessThanOrEqualTo("registrationDateUTC",endDate)
                .get()
                .await()
            Response.Success(response.documents)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchDailyRecordByDailyRecordID(userID: String, dailyRecordID:String) : Response<DocumentSnapshot> =
        try{
            val response = mUserRef.document(userID)
                .collection("dailyRecords")
                .document(dailyRecordID)
                .get()
                .await()
            Response.Success(response)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun fetchAllFavoritesFood(userID: String) : Response<List<DocumentSnapshot>> =
        try{
            println("----SERVICE fetchAllFavoritesFood FIREBASE --")
            val response = mUserRef.document(userID)
                .collection("favoritos")
                .get(Source.SERVER)
                .await()
            Response.Success(response.documents)

        }catch (ex:Exception){
            Response.Error(ex)
        }

    suspend fun deleteMealItemInFavorites(userID: String,documentId:String): Response<Boolean> =
        try{
            println("----SERVICE deleteMealItemInFavorites FIREBASE --")
            mUserRef.document(userID)
                .collection("favoritos")
                .document(documentId)
                .delete()
                .await()

            // Firestore also completes a delete when the document does not exist, so true does not
            // prove anything was removed.
            Response.Success(true)
        }catch (ex:Exception){
            Response.Error(ex)
        }

   /**
    * suspendCoroutine must be resumed exactly once. Only one of the success and failure listeners
    * fires.
    */
   suspend fun fecthRecipeImageCreatedByUser(userId: String, documentId:String):Response<Uri> =
       suspendCoroutine { continuation ->
           try {
               println("----SERVICE fecthRecipeImageCreatedByUser FIREBASE --")
               val imagePath = "gs://storage-bucket.example/imagenes_recetas_usuarios/${userId}_${documentId}_980x630"
               mFirebaseStorage.getReferenceFromUrl(imagePath)
                   .downloadUrl
                   .addOnSuccessListener { downloadUrl ->
                       continuation.resume(Response.Success(downloadUrl))
                   }
                   .addOnFailureListener {exception->
                       continuation.resume(Response.Error(Failure.FirebaseError(exception.message.toString())))
                   }
           }catch (ex: Exception){
               // getReferenceFromUrl throws on a malformed URL. Catching it here still resumes the
               // coroutine, so the caller is not left suspended.
               continuation.resume(Response.Error(Failure.FirebaseError(ex.message.toString())))
           }
       }

    /**
     * There is no try here, so an exception from building the reference escapes to the caller, and
     * only task failures become Response.Error.
     */
    suspend fun deleteMealPhotoStorage(userID:String, documentId:String): Response<Boolean> =
        suspendCoroutine { continuation ->
            val storageRef =
                mFirebaseStorage.reference.child("mealsPictures/${userID}/${documentId}")

            storageRef.delete()
                .addOnSuccessListener {
                    continuation.resume(Response.Success(true))

                }.addOnFailureListener { exception ->
                    continuation.resume(Response.Error(Failure.FirebaseError(exception.message.toString())))
                }
        }


}
