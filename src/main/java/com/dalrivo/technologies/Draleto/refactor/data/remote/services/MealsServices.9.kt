package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.io.Serializable
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MealsServices(
    private val mFirestore: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val mFirebaseStorage: FirebaseStorage,
    private val mUserRef: CollectionReference,
) {

    suspend fun updateMealItemInFavorites(
        userID: String,
        field: String,
        fieldValue: FieldValue,
        documentId: String,
    ): Response<String> {
        return try {
            println("----SERVICE updateMealItemInFavorites FIREBASE --")
            mUserRef
                .document(userID)
                .collection("favoritos")
                .document(documentId)
                .update(field, fieldValue).await()
            // On success the document id is echoed back so the caller can identify which favorite
            // changed.
            Response.Success(documentId)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun updateRecipeDocumentWithCountLikes(
        objectId: String,
        likes: Int,
        dislikes: Int
    ): Response<Boolean> {
        return try {
            println("----SERVICE updateRecipeDocumentWithCountLikes FIREBASE --")
            // Only likes and dislikes are overwritten. Every other field of the recipe document is
            // left as it is.
            val updateValues = hashMapOf<String, Any>( "likes" to likes, "dislikes" to dislikes )
            mFirestore
                .collection("recetasFirebase")
                .document(objectId)
                .update(updateValues).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun updateRecipeInFavoritesHashmap(userID: String, documentId: String, hashMap: HashMap<String,Any>): Response<Boolean> {
        return try {
            println("----SERVHTTP_USER_CREATED_FOODICE updateFoodInFavorites FIREBASE --")
            mUserRef
                .document(userID)
                .collection("favoritos")
                .document(documentId)
                .update(hashMap).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun uploadBarcodeToUserSendFirebaseFunction(objectId: String): Response<Boolean> {
        return try {
            println("----SERVICE uploadBarcodeToUserSendFirebaseFunction FIREBASE --")
            // The callable function receives the id under the key "objectID", with this exact
            // casing.
            val data = mutableMapOf("objectID" to objectId)
            mFirebaseFunctions
                .getHttpsCallable("uploadBarcode")
                .call(data).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend  fun uploadMealItemToDailyItems(userID: String, data: Pair<String, HashMap<String, Any>>): Response<Boolean> {
        return try {
            mUserRef.document(userID)
                .collection("dailyRecords").document(data.first)
                .set(data.second, SetOptions.b).await()
            Response.Success(true)
        } catch (exception: Exception) {
            println(exception)
            Response.Error(exception)
        }
    }


    /**
     * The coroutine is resumed exactly once. A success result comes only from the complete
     * listener. Any failure skips that branch and is resumed by the failure listener instead.
     */
    suspend fun uploadMealPhoto(byteArray: ByteArray, userID: String, documentId: String) = suspendCoroutine<Response<String>> { continuation ->
        try {
            // The storage path has one object per user and document id, so uploading again for the
            // same pair replaces the earlier photo.
            val imageRef = mFirebaseStorage.reference.child("mealsPictures/${userID}/${documentId}")
            imageRef.putBytes(byteArray)
                // once the upload is done, continue with the download URL of the stored image
                .a(null) { imageRef.downloadUrl }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(Response.Success(task.result.toString()))
                    }
                }
                .addOnFailureListener { exception ->
                    continuation.resume(Response.Error(exception))
                }
        } catch (e: Exception) {
            // Covers exceptions thrown while building the reference or starting the upload, before
            // any listener is attached.
            continuation.resume(Response.Error(e))
        }
    }

    suspend fun uploadNewBarcodeToCollection(data: HashMap<String,Serializable>): Response<Boolean> {
        return try {
            println("----SERVICE uploadNewBarcodeToCollection FIREBASE --")
            mFirestore.collection("BarcodeEnviadosUsuarios")
                .document()
                .set(data, SetOptions.b).await()
            Response.Success(true)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    suspend fun uploadRecipeImageToStorageAndGetLink(uri: Uri, documentId: String, userId: String) = suspendCoroutine<Response<String>> { continuation ->
        try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLink FIREBASE --")
            val imageRef =
                mFirebaseStorage.reference.child("imagenes_recetas_usuarios/${userId}_${documentId}")
            imageRef.putFile(uri)
                // once the upload is done, continue with the download URL of the stored image
                .a(null) { imageRef.downloadUrl }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(Response.Success(task.result.toString()))
                    }
                }
                .addOnFailureListener { exception ->
                    continuation.resume(Response.Error(exception))
                }
        } catch (e: Exception) {
            continuation.resume(Response.Error(e))
        }
    }

    /**
     * The upload and the download URL lookup run in sequence. A failure in either step is turned
     * into Failure.FirebaseError carrying only the message text. A null message becomes the string
     * "null".
     */
    suspend fun uploadRecipeImageToStorageAndGetLink2(uri: Uri, documentId: String, userId: String): Response<String> {
        return try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLink FIREBASE --")
            val imageRef = mFirebaseStorage.reference.child("imagenes_recetas_usuarios/${userId}_${documentId}")
            imageRef.putFile(uri).await()
            val downloadUrl = imageRef.downloadUrl.await()
            Response.Success(downloadUrl.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(Failure.FirebaseError(e.message.toString()))
        }
    }

}
