/*
 * Wraps Firebase Cloud Functions callables, Firestore documents and Storage uploads behind suspend
 * functions for barcodes, ratings, food uploads, voice data, custom servings and shared recipes.
 * Most methods await the Firebase Task with kotlinx await and return Response.Success or an error
 * built by ResponseFactory.fromException or Response.Error. barcodeNotFound,
 * insertRegularItemRating and updatePictureURLBelderiaRecipeInShareCollection only log failures
 * and return nothing. The two Storage uploads chain an upload Task into a download-URL Task and
 * resume a suspendCoroutine continuation from listeners. Custom servings live under
 * Usuarios/<userID>/createdServings, and shared recipes under ShareBelderia.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.ResponseFactory
import bitmaps.toByteArray
import app.notifications4.DateUtils
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItem
import java.io.File
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.tasks.await

/**
 * Holds no mutable state, so every method acts only on its arguments and the injected Firebase
 * clients.
 */
class RegularItemsServices(private val firebaseFunctions: FirebaseFunctions,
    private val firestoreInstance: FirebaseFirestore, private val elasticSearchTestApi: ElascticSearchTestApi,
    private val firebaseStorage: FirebaseStorage ) {
    /**
     * The first five values are the callable function names passed to getHttpsCallable, and
     * CREATED_SERVINGS names the per-user Firestore subcollection.
     */
    companion object {
        const val BARCODE_NOT_FOUND = "barcodeNotFound"
        const val REGULAR_ITEM_RATING_SET = "rateRegularItem"
        const val REGULAR_ITEM_RATING_GET = "getRegularItemRating"
        const val FOOD_UPLOAD_MOBILE = "foodUploadMobile"
        const val CREATED_SERVINGS = "createdServings"
        const val TALLARIA_VOICE = "tallariaVoice"
    }



    /**
     * Sends barcodes that had no match to the callable; any failure is printed and dropped, so the
     * caller cannot tell whether the report arrived.
     */
    suspend fun barcodeNotFound(country: String, languages: String, barcodes: List<String>){
        try {
            // The languages parameter travels under the singular key "language".
            val user = hashMapOf(
                "country" to country,
                "language" to languages,
                "barcodes" to barcodes,
            )
            println("====== $BARCODE_NOT_FOUND $user =======")
            firebaseFunctions.getHttpsCallable(BARCODE_NOT_FOUND).call(user).await()
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Suspends until Storage returns the download URL of the uploaded bitmap, whose bytes come
     * from toByteArray(quality), with quality 100 by default.
     */
    suspend fun draletoBelderiaUploadPhoto(bitmap: Bitmap,source:String,userID:String,quality:Int = 100): Response<String> =
        suspendCoroutine { cont ->
            try {
                // The formatted timestamp goes into the file name, so a user's uploads get
                // separate objects whenever this string differs.
                val date = DateUtils.formatUtcMinus5(Date())
                println("updaloading draleto belderia photo")
                // Each accepted source picks its own folder under BelderiaPhotos; the file name is
                // "<userID>-<date>.jpg".
                val referncePath= when(source){
                    "success"->firebaseStorage.reference.child("BelderiaPhotos/Success/${userID}-$date.jpg")
                    "internal"->firebaseStorage.reference.child("BelderiaPhotos/ErrorInternal/${userID}-$date.jpg")
                    "others"->firebaseStorage.reference.child("BelderiaPhotos/ErrorOthers/${userID}-$date.jpg")
                    else->null
                }
                // The upload runs only for the three sources mapped above.
                referncePath?.let { safeReferncePath->
                    safeReferncePath.putBytes(bitmap.toByteArray(quality)).continueWithTask{task->
                        if(!task.isSuccessful){
                            // Rethrowing makes the chained Task fail, so no download URL is
                            // requested for an object that was never written.
                            task.exception?.let { exception ->
                                throw exception
                            }
                        }
                        // Runs only after putBytes completes, so the URL points at the finished
                        // object.
                        return@continueWithTask safeReferncePath.downloadUrl
                    }
                        .addOnCompleteListener {
                            it.result?.let { uri-> cont.resume(Response.Success(uri.toString()))
                            }
                        }
                        .addOnFailureListener{
                            // Any failure in the chain, including one rethrown from the upload
                            // step, resumes the caller with that exception.
                            cont.resume(Response.Error(it))
                        }
                }
            }catch (e:Exception){
                // Exceptions thrown before the listeners are attached, such as while producing the
                // bitmap bytes, resume the caller with Response.Error.
                cont.resume(Response.Error(e))
            }
        }


    /**
     * document() with no id generates a new random id, so each call adds a new serving, and merge
     * behaves like a plain write on that empty document.
     */
    suspend fun createNewServing(userID: String, customServing: CustomServing) : Response<Boolean> {
        try {
            println("======== createNewServing=======")
            firestoreInstance.collection("Usuarios")
                .document(userID)
                .collection(CREATED_SERVINGS)
                .document()
                .set(customServing, SetOptions.merge())
                .await()
        }catch (e:Exception){
            // A failed or rejected write returns early, so the success below is reached only after
            // the write has completed.
            return ResponseFactory.fromException(e, e)
        }
        return try {
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Deletes by document id inside the same per-user subcollection that createNewServing writes
     * to.
     */
    suspend fun deleteCustomServing(userID: String, documentID: String):Response<Boolean>{
        try {
            firestoreInstance.collection("Usuarios")
                .document(userID)
                .collection(CREATED_SERVINGS)
                .document(documentID)
                .delete()
                .await()
        }catch (e:Exception){
        return ResponseFactory.fromException(e, e)

        }
        return try {
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Returns raw snapshots so callers can read both the document ids needed by update and delete
     * and the field data; an empty subcollection gives Success with an empty list.
     */
    suspend fun fetchCustomServings(userID: String):Response<List<DocumentSnapshot>> {
        try {
            println("====== fetchCustomServings=======")
            val query = firestoreInstance.collection("Usuarios")
                .document(userID)
                .collection(CREATED_SERVINGS)
                .get()
                .await()
            return Response.Success(query.documents)

        }catch (e:Exception){
            return ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Passes the callable's result through untyped, so callers must cast it themselves.
     */
    suspend fun fetchMealSuggestionsRecipes(data: HashMap<String, Any>):Response<Any> {
        return try {
            val result = firebaseFunctions.getHttpsCallable("recipeMealSuggestions")
                .call(data)
                .await()
            Response.Success(result.data)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Reads a recipe that saveBelderiaRecipeInShareCollection stored under a generated id.
     */
    suspend fun fetchBelderiaRecipeInShareCollection(documentId: String): Response<RecipePlanItem> {
        return try {
            val documentSnapshot = firestoreInstance.collection("ShareBelderia")
                .document(documentId)
                .get()
                .await()
            // Convert the DocumentSnapshot to RecipePlanItem
            val map = documentSnapshot.data
            // A missing document has null data, and the cast then throws, which the catch below
            // turns into Response.Error.
            val result = RecipePlanItem.fetchRecipePlanItemHashMap(map as HashMap<String, Any?>)
            Response.Success(result)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * The generated document id is returned so it can later be used to fetch the recipe or set its
     * picture URL.
     */
    suspend fun saveBelderiaRecipeInShareCollection(data: RecipePlanItem): Response<String> {
        return try {
            val documentReference = firestoreInstance.collection("ShareBelderia").document()
            documentReference.set(data, SetOptions.merge()).await()
            Response.Success(documentReference.id)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Changes only the pictureURL field; update fails on a document that does not exist, and that
     * failure is logged rather than returned.
     */
    suspend fun updatePictureURLBelderiaRecipeInShareCollection(documentId: String, pictureURL: String) {
        try {
            val data = mapOf(
                "pictureURL" to pictureURL
            )
            firestoreInstance.collection("ShareBelderia")
                .document(documentId)
                .update(data)
                .await()
        } catch (e: Exception) {
            Log.e(
                "updatePictureURLBelderiaRecipeInShareCollection",
                "${e.message}"
            )
        }
    }

    /**
     * Only the keys in data are changed, other fields stay as they are, and a missing document
     * makes update fail with an Error response.
     */
    suspend fun updateCustomServing(userID: String, documentID: String, data: HashMap<String, Any>):Response<Boolean>{
        try {
            println("======= updateCustomServing $data ========")
            firestoreInstance.collection("Usuarios")
                .document(userID)
                .collection(CREATED_SERVINGS)
                .document(documentID)
                .update(data)
                .await()
        }catch (e:Exception){
            return ResponseFactory.fromException(e, e)
        }
        return try {
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * The cast requires the callable to return a map; any other result, including null, throws and
     * is returned through ResponseFactory.fromException.
     */
    suspend fun fetchRegularItemrating(data:HashMap<String, Any>):Response<HashMap<*, *>>{
        return try {
            println("====== fetchRegularItemrating ====== ")
            val queryTallaria = firebaseFunctions.getHttpsCallable(REGULAR_ITEM_RATING_GET).call(data).await()
            Response.Success(queryTallaria.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Ignores the callable's result apart from printing it, and swallows errors, so callers get no
     * signal either way.
     */
    suspend fun insertRegularItemRating(toHashMap:HashMap<String,Any?>){
        try {
            val regularItemRating = firebaseFunctions.getHttpsCallable(REGULAR_ITEM_RATING_SET).call(toHashMap).await()
            println("====== insertRegularItemRating ${regularItemRating.data} hashamap $toHashMap =======")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Logs the full payload under the CREATE_FOOD tag before calling, then expects a map back, as
     * fetchRegularItemrating does.
     */
    suspend fun foodUploadMobile(data: Map<String, Any?>):Response<HashMap<*, *>>{
        return try {
            Log.d("CREATE_FOOD","======= $FOOD_UPLOAD_MOBILE $data ============")
            val queryTallaria = firebaseFunctions.getHttpsCallable(FOOD_UPLOAD_MOBILE).call(data).await()
            Response.Success(queryTallaria.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Sends the payload in data to the voice callable and returns its map result, so a non-map
     * reply becomes an error response.
     */
    suspend fun updaloadByteArrayAudioTallariaVoice(data:HashMap<String, Any>):Response<HashMap<*, *>>{
        return try {
            val queryTallaria = firebaseFunctions.getHttpsCallable(TALLARIA_VOICE).call(data).await()
            println("====== updaloadByteArrayAudioTallariaVoice ${queryTallaria.data} =======")
            Response.Success(queryTallaria.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }



    /**
     * Uploads an audio file to Storage under tallariaVoiceAudios/<type>/<fileName> and resumes with
     * its download URL; a second upload with the same type and name goes to the same path.
     */
    suspend fun uploadTallariaAudioError(file: File, tallariaVoiceTypeError: String, fileName: String):Response<String> =
        suspendCoroutine { cont->
            try {
                val referenceBase = firebaseStorage.reference
                // The path depends only on the type and file name, for example type "timeout" and
                // name "a.mp3" give tallariaVoiceAudios/timeout/a.mp3.
                val reference = referenceBase.child("tallariaVoiceAudios/$tallariaVoiceTypeError/$fileName")
                // The content type is fixed at audio/mp3 whatever the file holds.
                val metaData = StorageMetadata.Builder()
                    .setContentType("audio/mp3")
                    .build()

                // The file is streamed from its local Uri rather than read into memory first.
                val uploadTask = reference.putFile(Uri.fromFile(file), metaData)
                uploadTask.continueWithTask{task ->
                    if (!task.isSuccessful) {
                        // Rethrowing the upload's exception fails the chain before a download URL
                        // is requested.
                        task.exception?.let { exception ->
                            throw exception
                        }
                    }
                    // The download URL Task becomes the result of the chain, and its Uri is what
                    // the caller receives.
                    reference.downloadUrl
                }
                    .addOnCompleteListener{ task->
                        if(task.isSuccessful){
                            // A successful Task with a null result never reaches this resume call.
                            task.result?.let { uri->
                                cont.resume(Response.Success(uri.toString()))
                            }
                        } else {
                            // The caller receives Failure.BuildTaskResultNullException rather than
                            // the Task's own exception, which goes only to the failure listener
                            // below.
                            cont.resume(Response.Error(Failure.BuildTaskResultNullException))
                        }
                    }
                    .addOnFailureListener{
                        // This listener only prints; the caller is resumed by the completion
                        // listener above.
                        it.printStackTrace()
                    }
            }catch (e:Exception){
                // An exception raised while setting up the upload is printed and reported here.
                e.printStackTrace()
                // Two reports are recorded: the Failure.TallariaErrorInternal marker first and
                // then the actual exception.
                FirebaseCrashlytics.getInstance().recordException(Failure.TallariaErrorInternal)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

}
