package app.sync3

import android.net.Uri
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItem
import app.core.CompositeDelegate
import app.failures.ResponseFactory
import app.format.SupportHelper
import app.meal2.SessionStore
import app.coroutines3.PreferenceStore
import app.models.ClockProvider
import app.permission.UserSession
import app.dailyrecord2.ActionButton
import app.transport.DocumentSnapshot2
import java.io.File
import app.coroutines5.G_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

// Repository for recipe and belderia pictures, audio uploads, custom servings and repetitive items.
class AuthRepository2 constructor(
    private val regularItemsServices: RegularItemsServices,
    private val userSession: SessionStore,
    private val itemSharedPreferences: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val dataStore: PreferenceStore,
    private val connectivityChecker: SupportHelper,
    private val clockProvider: ClockProvider
) {


    suspend fun updateBelderiaRecipePicture(recipeID: String, recipePictureUrl: String) {
        try {
            regularItemsServices.updatePictureURLBelderiaRecipeInShareCollection(
                recipeID,
                recipePictureUrl
            )
        } catch ( e: Exception) {
            // The error is only logged, so callers are never told that the update failed.
            Log.e("uploadBelderiaRecipePictureUrlInShareCollection", "fail", e)
        }
    }







    suspend fun updateRecipeCreatedByUserImage(imageUri: Uri?, recipe: Recipe): Response<Recipe> {

        try {
            // Both flags must be true. If either is false, this returns an error without throwing
            // or uploading anything.
            if (recipe.isCreatedByUser == false || recipe.isFavorite == false) return Response.Error(
                Failure.UpdateRecipeImageNotCreatedByUser
            )

            val userID = userSession.getCurrentUserId()
            val coroutines = mutableListOf<Deferred<String?>>()
            val documentID = recipe.firestoreId


            // Thrown as a Failure, so the first catch logs it and returns
            // UpdateRecipeImageGeneral. Callers never receive UpdateRecipeImageDocument itself.
            if (documentID.isNullOrEmpty()) {
                throw Failure.UpdateRecipeImageDocument
            }
            println("Defferer state")


            G_2.c {
                RecipeImageUpdateWork(
                    coroutines = coroutines,
                    repo = this@AuthRepository2,
                    imageUri = imageUri,
                    documentID,
                    userID = userID,
                    recipe = recipe
                )
            }
            // Waits for every deferred that the work added to coroutines. An empty list returns at
            // once. If any deferred fails, awaitAll rethrows and the catches below return the
            // general error.
            coroutines.awaitAll()

            // Returns the same recipe instance that was passed in.
            return Response.Success(recipe)
        } catch (e: Failure) {
            Log.e("Failure", "fail updateRecipeCreatedByUserImage", e)
            return Response.Error(Failure.UpdateRecipeImageGeneral)
        } catch (e: Exception) {
            Log.e("Error", "fail updateRecipeCreatedByUserImage", e)
            return Response.Error(Failure.UpdateRecipeImageGeneral)
        }
    }

    /**
     * Returns null for a missing or zero-length file, or when the service responds with Error.
     */
    suspend fun uploadTallariaAudioFile(file: File, fileName: String, fileType: String): String? {
        // Verificar si el archivo existe y tiene datos
        if (!file.exists() || file.length() <= 0) return null
        // Llamada al servicio
        val resulut = regularItemsServices.uploadTallariaAudioError(file, fileName, fileType)

        // Procesar el resultado
        val audioURL = when (resulut) {
            is Response.Error -> null
            is Response.Success -> resulut.data
        }

        // A null or blank URL leaves shared state untouched. Otherwise the URL goes into
        // lastAudioUrl and into a copy of the current session. A null session stays null.
        if (!audioURL.isNullOrBlank()) {
            ActionButton.lastAudioUrl = audioURL
            UserSession.current = UserSession.current?.copy(type = audioURL)
        }
        return audioURL
    }

    suspend fun addCustomServing(
        item: RegularItem,
        servingSize: String,
        servingQuantity: Double,
        quantityLabel: String
    ) {
        try {
            val currentUser = userSession.loadUserWithRelations().toUser()

            // For a PlannerFood, a null firestoreId throws here. The catch swallows it and no
            // serving is created. Other items use objectId, then firestoreId when objectId is
            // empty, then an empty string.
            val objectID = if (item is PlannerFood) item.firestoreId!!
            else if (item.objectId.isEmpty()) item.firestoreId ?: "" else item.objectId

            println("objectID $objectID")

            // New document id in the user's created servings collection
            val customServingID = FirebaseFirestore.getInstance().collection("Usuarios")
                .document(currentUser.userID).collection("createdServings").document().id

            val customServing =
                CustomServing(
                    customServingID,
                    servingSize,
                    servingQuantity,
                    quantityLabel,
                    objectID
                )

            regularItemsServices.createNewServing(currentUser.userID, customServing)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun deleteCustomServing(customServing: CustomServing): Response<Boolean> {
        try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            regularItemsServices.deleteCustomServing(
                currentUser.userID,
                customServing.documentID
            )
        } catch ( e: Exception) {
            return ResponseFactory.errorResponse(e)
        }
        return Response.Success(true)
    }




    suspend fun deleteRepetitiveItem(repetitiveRegularItem: RepetitiveRegularItem) {
        try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            repetitiveRegularItemService.deleteRepetitiveRegularItem(
                currentUser.userID,
                repetitiveRegularItem.uid
            )

            // Runs only after the remote delete returns. If the remote call throws, the local
            // entry is kept.
            itemSharedPreferences.deleteByUid(repetitiveRegularItem.uid)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    suspend fun getCustomServings(): List<CustomServing> {
        val response: Response<Any?>



        try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            response = regularItemsServices.fetchCustomServings(currentUser.userID)
        } catch (e: Exception) {
            // A failed user or service load gives an empty list, the same result as an Error
            // response or no servings.
            e.printStackTrace()
            return listOf()
        }

        try {
            val value = when (response) {
                is Response.Error -> mutableListOf<CustomServing>()
                is Response.Success -> {
                    // An unchecked cast. A ClassCastException from it, or from using the elements,
                    // lands in the catch and yields an empty list. Documents that fail to parse
                    // are dropped by mapNotNull.
                    val doc = response.data as Iterable<DocumentSnapshot2>
                    println("documentBefore $doc")
                    doc.mapNotNull { CustomServing.fetchServingCustomsFromHashMap(it) }
                        .also { servings ->
                            println("currentServingCustom $servings")
                        }

                }
            }


            return value
        } catch (e: Exception) {
            e.printStackTrace()
            return listOf()
        }
    }

    suspend fun getBelderiaRecipe(recipeID: String): Response<Recipe> {

        val response: Response<Any?>
        try {
            response = regularItemsServices.fetchBelderiaRecipeInShareCollection(
                recipeID = recipeID
            )
        } catch ( e: Exception) {
            return Response.Error(e)

        }
        try {


            return when (response) {
                is Response.Error -> Response.Error(response.failure)

                is Response.Success -> {
                    // If data is not a RecipePlanItem, the cast throws and the catch returns
                    // Response.Error.
                    val recipeItem = response.data as RecipePlanItem
                    Response.Success(recipeItem.toRecipeModel().toRecipe())
                }

            }
        } catch (e: Exception) {
            return Response.Error(e)
        }


    }


}
