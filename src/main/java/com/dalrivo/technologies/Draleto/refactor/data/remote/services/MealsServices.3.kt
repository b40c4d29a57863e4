package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import extensions.toErrorResponse
import firestore.DocumentSnapshot2
import firestore.UsersCollectionRef
import functions.CallableResult
import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import tasks.await

// Suspending Firebase calls that fetch dates, food documents, favorites, food images and food data,
// and return them as responses.
class MealsServices @Inject constructor(
    private val mUserRef: UsersCollectionRef,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val mFirebaseStorage: FirebaseStorage,
    private val mFirestore: FirebaseFirestore
) {

    suspend fun fetchDateFunction(): Response<CallableResult> {
        return try {
            println("------------ fetchDateFunction --------------------")
            // The callable is invoked with no payload; any exception, including a network failure,
            // becomes Response.Error.
            val result = mFirebaseFunctions.getHttpsCallable("FechaFunction").call().await()
            Response.Success(result)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchDocumentByOldObjectID(oldObjectID: Int): Response<List<DocumentSnapshot2>> {
        return try {
            // Limit 1 means at most one document is returned; an empty list is still a success
            // when nothing matches.
            val result = mFirestore.collection("RegularItemsStats")
                .whereEqualTo("old", oldObjectID)
                .limit(1)
                .get().await().documents
            Response.Success(result)
        }catch (e: Exception) {
            e.toErrorResponse(e)
        }
    }

    suspend fun fetchDocumentFromFavoritesCollection(userId: String, firestoreId: String): Response<DocumentSnapshot2> {
        return try {
            println("----SERVICE fetchDocumentFromFavoritesCollection FIREBASE --")
            // Get returns a snapshot even when the favorite document does not exist, so callers
            // must check existence on a Success.
            val firestore = mUserRef.document(userId)
                .collection("favoritos")
                .document(firestoreId).get().await()
            Response.Success(firestore)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    // Resolves the download URL of the icon for the food's category.
    suspend fun fetchFoodCategoryFromFirebaseStorage(food: Food): Response<Uri> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE fetchFoodCategoryFromFirebaseStorage FIREBASE --")
            // The listeners call resume exactly once; if getReferenceFromUrl throws before they
            // are attached, the catch below resumes instead, so the coroutine never hangs.
            mFirebaseStorage.getReferenceFromUrl("gs://storage-bucket.example/imagenes_iconos_clases_alimentos/${food.validateTypeString}.png").downloadUrl
                .addOnSuccessListener { uri -> continuation.resume(Response.Success(uri)) }
                .addOnFailureListener { error ->
                    continuation.resume(Response.Error(Failure.FirebaseError(error.message.toString())))
                }


        } catch (e: Exception) {
            // Reached only on a synchronous throw, so resuming here cannot race with a listener
            // resume.
            continuation.resume(
                Response.Error(
                    Failure.FirebaseError(
                        e.message.toString()
                    )
                )
            )
        }
    }

    suspend fun fetchFoodDocumentSnapshot(objectId: String): Response<DocumentSnapshot2> {
        return try {
            println("----SERVICE fetchFoodDocumentSnapshot FIREBASE --")
            val firestore = mFirestore.collection("alimentosFirebase").document(objectId).get().await()
            Response.Success(firestore)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchFoodGamma(objectId: String): Response<HashMap<*, *>> {
        try {
            println("----SERVICE fetchFoodGamma FIREBASE --")
            val data = linkedMapOf("object_id" to objectId)
            // The cast is unchecked at the call site: a result whose data is null or not a HashMap
            // throws here and is returned through the catch as an error.
            return Response.Success(
                mFirebaseFunctions.getHttpsCallable("fetchFood")
                    .call(data).await().data as HashMap<*, *>)
        }catch (e: Exception) {
            return e.toErrorResponse(e)
        }
    }

    suspend fun fetchFoodInElastic(
        foodId: String,
        elasticVersion: ElasticVersion?,
    ): Response<HashMap<*, *>> {
        try {
            // The map is built as String to String so the optional version entry can be added to
            // it after creation.
            val data = linkedMapOf("id" to foodId)
            // The version key is sent only when a version is given; otherwise the function gets
            // just the id.
            elasticVersion?.let {data["version"] = it.databaseID.toString()  }
            println("dataaa $data")
            return Response.Success(
                mFirebaseFunctions.getHttpsCallable("getElasticFood")
                    .call(data).await().data as HashMap<*, *>
            )
        }catch (e: Exception) {
            return e.toErrorResponse(e)
        }
    }
}
