package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.GeneralSearchRequest
import helpers.ResponseFactory
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MealsServices(
    private val mFirestore: FirebaseFirestore,

    private val mFirebaseFunctions: FirebaseFunctions,

    private val mFirebaseStorage: FirebaseStorage
) {


    /**
     * Reads the whole collection with no paging or filter; any Firestore failure becomes
     * Response.Error.
     */
    suspend fun fetchPlannerFoodTest(): Response<List<DocumentSnapshot>> {
        return try {
            println("----SERVICE fetchPlannerFoodTest FIREBASE --")
            val response = mFirestore.collection("PlannerFoodsTest")
                .get()
                .await()
            Response.Success(response.documents)
        }catch (e: Exception){
            println(e.localizedMessage)
            Response.Error(e)
        }
    }

    /**
     * A missing document still succeeds here. The snapshot comes back with exists() false, so
     * callers must check it.
     */
    suspend fun fetchPlannerFoodWithNutrients(firestoreId: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchPlannerFoodWithNutrients FIREBASE --")
            val response =  mFirestore.collection("PlannerFoodsWithNutrients")
                .document(firestoreId)
                .get()
                .await()
            Response.Success(response)
        }catch (e: Exception) {
            ResponseFactory.error(e)
        }
    }
    /**
     * Like fetchPlannerFoodWithNutrients, a missing id yields a success whose snapshot does not
     * exist.
     */
    suspend fun fetchRecipeDocumentSnapshot(objectId: String): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchRecipeDocumentSnapshot FIREBASE --")

            val response =  mFirestore.collection("recetasFirebase")
                .document(objectId)
                .get()
                .await()
            Response.Success(response)

        }catch (e: Exception) {
            Response.Error(e)
        }

    }

    /**
     * Bridges the Storage task to a coroutine. Every path calls resume exactly once: success,
     * failure, or a synchronous throw from building the reference.
     */
    suspend fun fetchRecipeImage(objectId: String): Response<Uri> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE fetchRecipeImage FIREBASE --")

            val url =
                "gs://storage-bucket.example/imagenes_recetas/" + objectId + ".jpg"

            val gsReference = mFirebaseStorage.getReferenceFromUrl(url)
            // Fetch the download URL
            gsReference.downloadUrl
                .addOnSuccessListener { downloadUrl: Uri? ->

                        continuation.resume(Response.Success(downloadUrl!!))

                }
                .addOnFailureListener {
                        // Storage failures come back as Failure.FirebaseError carrying only the
                        // message text, unlike the other methods, which return the raw exception.
                        continuation.resume(Response.Error(Failure.FirebaseError(it.localizedMessage.toString())))
                }
        }catch (e: Exception) {
            continuation.resume(Response.Error(Failure.FirebaseError(e.message.toString())))
        }
    }

    /**
     * A null elasticVersion omits "version" entirely, leaving the function to choose its own
     * default.
     */
    suspend fun fetchRecipeInElastic(foodId: String, elasticVersion: ElasticVersion?): Response<HashMap<*, *>>{
        return try {
            val data = hashMapOf(
                "object_id" to foodId,
            )
            if (elasticVersion != null){
                // Here the version is sent as a string, while the general search calls send
                // databaseID unconverted.
                data["version"] = elasticVersion.databaseID.toString()
            }
            val responseRaw = mFirebaseFunctions
                .getHttpsCallable("fetchRecipe")
                .call(data)
                .await()
            Log.d("RECIPE_ELASTIC_V2", "RESPONSE " + responseRaw.data)
            // The cast throws ClassCastException if the function returns a non-map or null, and
            // the catch turns that into an error response.
            Response.Success(responseRaw.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.error(e)
        }
    }


    /**
     * isTesting picks both the callable name and the payload shape. The test call sends the UI
     * language and databaseLanguage separately, and the live call puts databaseLanguage under
     * "language".
     */
    suspend fun fetchRecipesAndFoodsInGeneralSearch(
        generalSearchRequest: GeneralSearchRequest,
        elasticVersion: ElasticVersion?,
        isTesting: Boolean
    ): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchRecipesAndFoodsInGeneralSearch FIREBASE --")
            // Both branches leave the same HttpsCallableResult type, so the single cast below
            // covers either call.
            val responseRaw = if (isTesting) {
                val data = hashMapOf(
                    "search" to generalSearchRequest.search,
                    "size" to generalSearchRequest.size,
                    "country" to generalSearchRequest.country,
                    "search_verified" to generalSearchRequest.search_verified,
                    "language" to generalSearchRequest.language.uppercase(),
                    "databaseLanguage" to generalSearchRequest.databaseLanguage,
                    "search_own_db" to generalSearchRequest.searchInOwnDatabase
                )
                if (elasticVersion != null) {
                    data["version"] = elasticVersion.databaseID
                }
                println("====== SERVICE generalSearchTest====")
                mFirebaseFunctions
                    .getHttpsCallable("generalSearchTest")
                    .call(data)
                    .await()
            } else {
                // The live payload adds platform and build number and drops "databaseLanguage".
                // Keep these keys in step with the cached variant.
                val data = hashMapOf(
                    "search" to generalSearchRequest.search,
                    "size" to generalSearchRequest.size,
                    "country" to generalSearchRequest.country,
                    "search_verified" to generalSearchRequest.search_verified,
                    "language" to generalSearchRequest.databaseLanguage.uppercase(),
                    "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                    "app_platform" to "Android",
                    "app_build_number" to 1411
                )
                if (elasticVersion != null) {
                    data["version"] = elasticVersion.databaseID
                }
                Log.d("data", data.toString())
                println("====== SERVICE generalSearch ${data}  ====")
                mFirebaseFunctions
                    .getHttpsCallable("generalSearch")
                    .call(data)
                    .await()
            }
            Response.Success(responseRaw.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.error(e)
        }
    }


    /**
     * Same payload as the live general search plus "premium". A null user throws
     * NullPointerException at user!!, and the catch returns that as an error, not a crash.
     */
    suspend fun fetchRecipesAndFoodsInGeneralSearchCached(
        generalSearchRequest: GeneralSearchRequest,
        elasticVersion: ElasticVersion?,
        user: User?
    ): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchRecipesAndFoodsInGeneralSearchCached FIREBASE --")
            val data = hashMapOf(
                "search" to generalSearchRequest.search,
                "size" to generalSearchRequest.size,
                "country" to generalSearchRequest.country,
                "search_verified" to generalSearchRequest.search_verified,
                "language" to generalSearchRequest.databaseLanguage.uppercase(),
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "premium" to user!!.isPremium,
                "app_platform" to "Android",
                "app_build_number" to 1411
            )

            if (elasticVersion != null) {
                data["version"] = elasticVersion.databaseID
            }
            Log.d("data", data.toString())
            val responseRaw = mFirebaseFunctions
                .getHttpsCallable("generalSearchCached")
                .call(data)
                .await()
            Log.d("responseeeeee", responseRaw.data.toString())
            Response.Success(responseRaw.data as HashMap<*, *>)
        } catch (e: Exception) {
            ResponseFactory.error(e)
        }
    }

}
