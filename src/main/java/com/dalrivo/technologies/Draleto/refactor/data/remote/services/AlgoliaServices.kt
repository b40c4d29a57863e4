/*
 * Wraps callable Firebase Cloud Functions for barcode food lookup, brand search, barcode cloning
 * and exercise search, turning each call into a Response. Every method builds or forwards a
 * payload map, calls getHttpsCallable by function name, suspends on await, and returns Success
 * with the reply or Error when anything in the try throws. The only shared state is the injected
 * FirebaseFunctions instance, so calls need no particular order. When an ElasticVersion is given,
 * its databaseID is sent as a string under "version".
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseElasticSearchRequest
import kotlinx.coroutines.tasks.await

class AlgoliaServices(
    private val firebaseFunctions: FirebaseFunctions,
) {

    /**
     * Forwards the caller's map unchanged to the function named by FETCH_BARCODE_FOOD_GAMA; the
     * reply's data comes back untyped, so callers must interpret its shape.
     */
    suspend fun fetchBarcodeFoodGamma(data: Map<String, Any>): Response<Any> {

        return try {
            val response = firebaseFunctions
                .getHttpsCallable(FETCH_BARCODE_FOOD_GAMA)
                .call(data)
                .await()
            Response.Success(response.data)

        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }

    }

    /**
     * Same forward-and-wrap pattern as fetchBarcodeFoodGamma, aimed at the brandSearch function.
     */
    suspend fun fetchBrands(data: Map<String, Any>): Response<Any> {

        return try {
            val response = firebaseFunctions
                .getHttpsCallable("brandSearch")
                .call(data)
                .await()

            Response.Success(response.data)

        } catch (exception: Exception) {
            exception.printStackTrace()
            Response.Error(exception)
        }

    }

    /**
     * The payload always carries the barcode and the user's freelancer flag; a null barcode is
     * sent as a null value rather than left out.
     */
    suspend fun fetchElasticBarcode(
        barcode: String?,
        elasticVersion: ElasticVersion?,
        user: User,
    ): Response<ArrayList<Any>> {

        return try {
            val freelancer = user.isFreelancer
            val dataElasticSearch = mutableMapOf<String, Any?>(
                "barcode" to barcode,
                "freelancer" to freelancer
            )
            // The version is added only for a non-null elasticVersion, as the string form of
            // databaseID; for example, databaseID 3 is sent as "3".
            if (elasticVersion != null) dataElasticSearch["version"] =
                elasticVersion.databaseID.toString()

            println("dataElasticSerach $dataElasticSearch")
            val response = firebaseFunctions
                .getHttpsCallable(ELASTIC_BARCODE)
                .call(dataElasticSearch)
                .await()

            println("after")
            println(response.data)
            // A reply that isn't an ArrayList throws ClassCastException here, which the catch
            // below turns into Response.Error.
            val responseList = response.data as ArrayList<Any>
            Response.Success(responseList)

        } catch (e: Exception) {
            e.printStackTrace()
            println("error")

            return Response.Error(e)
        }
    }

    /**
     * Same pattern as fetchBrands, but calls brandSearchV3.
     */
    suspend fun fetchRecipeBrands(data: Map<String, Any>): Response<Any> {

        return try {
            val response = firebaseFunctions
                .getHttpsCallable("brandSearchV3")
                .call(data)
                .await()

            Response.Success(response.data)

        } catch (exception: Exception) {
            exception.printStackTrace()
            Response.Error(exception)
        }

    }


    /**
     * The function's reply data is ignored; Success(true) only means the call finished without
     * throwing, and any null argument is sent as a null value.
     */
    suspend fun foodCloneBarcode(
        barcode: String?,
        sourceCountry: String?,
        targetCountry: String?
    ): Response<Boolean> {

        return try {
            val data = mutableMapOf(
                "barcode" to barcode,
                "sourceCountry" to sourceCountry,
                "targetCountry" to targetCountry
            )

            Log.d("foodCloneBarcode", "foodCloneBarcode data -> $data")

            firebaseFunctions.getHttpsCallable(FOOD_CLONE_BARCODE)
                .call(data)
                .await()

            Response.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    suspend fun searchExercise(
        elasticSearchRequest: ExerciseElasticSearchRequest,
        elasticVersion: ElasticVersion?,
    ): Response<HashMap<*, *>> {
        return try {


            // Each field of the request goes under its own key; the version key is added after
            // this only when elasticVersion is present.
            val dataElasticSearch = mutableMapOf<String, Any?>(
                "search" to elasticSearchRequest.search,
                "start_at" to elasticSearchRequest.start_at,
                "size" to elasticSearchRequest.size,
                "language" to elasticSearchRequest.language,
                "system" to elasticSearchRequest.system
            )
            if (elasticVersion != null)
                dataElasticSearch["version"] = elasticVersion.databaseID.toString()

            Log.d("data ", dataElasticSearch.toString())

            val response = firebaseFunctions.getHttpsCallable(EXERCISE_SEARCH)
                .call(dataElasticSearch)
                .await()

            Log.d("responseSearch", response.toString())
            // The reply must be a HashMap; any other shape throws inside the try and comes back as
            // Response.Error.
            Response.Success(response.data as HashMap<*, *>)

        } catch (e: Exception) {
            e.printStackTrace()
            println(e.message.toString())

            // Only an exact "Unreachable hosts." message becomes Failure.UnreachableHost, so
            // callers can tell it apart; any other exception is returned as it stands.
            if (e.message.toString() == "Unreachable hosts.") {
                return Response.Error(Failure.UnreachableHost())
            }
            return Response.Error(e)
        }
    }


    /**
     * Names of the callable functions invoked above.
     */
    companion object {
        const val FETCH_ELASTIC_BARCODE_V2 = "getElasticBarcodeV2"
        const val FETCH_BARCODE_FOOD_GAMA = "fetchBarcode"
        const val ELASTIC_BARCODE = "getElasticBarcode"
        const val FOOD_CLONE_BARCODE = "cloneFoodBarcode"
        const val EXERCISE_SEARCH = "algoliaExerciseSearch"
    }
}
