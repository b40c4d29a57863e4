package app.sync3

import android.content.Context
import android.util.Log
import app.core.CompositeDelegate
import app.format.SupportHelper
import app.meal2.SessionStore
import app.models.ClockProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RepetitiveRegularItemModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.RecipeRating
import kotlin.NoWhenBranchMatchedException

class AuthRepository(
    private val mealsServices: MealsServices,
    private val planningServices: PlanningServices,
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val dataStore2: PreferenceStore,
    private val regularItemsServices: RegularItemsServices,
    private val connectivityChecker: SupportHelper,
    private val analytics: AnalyticsLogger,
    private val cloudFunctionApi: CloudFunctionApi,
    private val plannerApi: PlannerDraletoAppApi,
    private val context: Context,
    private val analyticsLogger2: ClockProvider,
) {
    suspend fun fetchRecipeRating(objectId: String):
            Response<RecipeRating> = try {
        val map = HashMap<String, String?>().apply {
            put("objectId", objectId)
        }

        when (val result = regularItemsServices.fetchRegularItemrating(map)) {
            is Response.Success -> {
                // Mapear el HashMap a nuestro modelo de datos
                val data = result.data as HashMap<String, Any>
                // Going through toString accepts both numeric values and numeric strings, e.g. 4.5
                // or "4.5".
                val rating = data["rating"]?.toString()?.toDoubleOrNull()
                val count = data["count"]?.toString()?.toIntOrNull()

                // A missing or unparsable rating is reported as an error, while a missing count is
                // passed on as null.
                if (rating != null) {
                    Response.Success(RecipeRating(rating, count))
                } else {
                    Response.Error(Failure.FirebaseError())
                }
            }

            is Response.Error -> Response.Error(result.failure)
        }
    } catch (exception: Exception) {
        // Any thrown exception is turned into a Response instead of propagating to the caller.
        ResultFailures.ResponseFactory.fromException(exception, exception)
    }

    fun getLocalRepetitiveItems(): List<RepetitiveRegularItem> {
        return try {
            dataStore.loadRepetitiveRegularItems().map {
                it.toRepetitiveRegularItem()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while reading local items yields an empty list instead of an exception.
            emptyList()
        }
    }

    // Fetches the user's repetitive items and, when a refresh is possible, replaces the local copy before reading it back.
    suspend fun syncRepetitiveItems(): Response<List<RepetitiveRegularItem>> = try {
        val userId = userSession.loadUserWithRelations().toUser().userID
        // On a service error the local store is not touched.
        when (val userData = repetitiveRegularItemService.fetchRepetitiveRegularItem(userId)) {
            is Response.Success -> {
                val currentRepetitivesRegularItems = userData.data
                var isnetworkAvaibleToRefresh = connectivityChecker.isConnectedViaKnownTransport()
                // Without a known transport the local store is left as is, and the stored items
                // are returned unchanged.
                if (isnetworkAvaibleToRefresh) {
                    if (currentRepetitivesRegularItems.isNotEmpty()) {
                        val newRepetitivesRegularitems =
                            currentRepetitivesRegularItems.mapNotNull { document ->
                                try {
                                    RepetitiveRegularItem.convertFromHashMapToRepetitiveRegularItems(document.dataMap())
                                } catch (e: Exception) {
                                    Log.e("regularrepetitive", "DATA ERRPR ${document.documentId()}")
                                    null // Evita que un error detenga el proceso para todas las demás comidas
                                }
                            }.map {
                                it.toRepetitiveRegularItemModel()
                            }
                        println("newRepetitivesRegularitems ${newRepetitivesRegularitems.size}")
                        // Deletes before inserting so the stored list exactly matches the fetched
                        // one; documents that failed to convert are not kept locally either.
                        dataStore.deleteAll()
                        dataStore.insertAll(newRepetitivesRegularitems)

                    } else {
                        // An empty remote list clears the local store, but only when a refresh is
                        // possible.
                        dataStore.deleteAll()
                    }
                }
                // The result is always read back from the local store, so callers get what was
                // persisted rather than the raw fetch.
                val listLocalRepetitiveItems = dataStore.loadRepetitiveRegularItems().map {
                    it.toRepetitiveRegularItem()
                }
                Response.Success(listLocalRepetitiveItems)
            }

            is Response.Error -> Response.Error(userData.failure)
        }
    } catch (exception: Exception) {
        ResultFailures.ResponseFactory.fromException(exception, exception)
    }
}
