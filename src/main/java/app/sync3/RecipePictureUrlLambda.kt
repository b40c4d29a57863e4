/*
 * Resolves a recipe's picture URL, writes it onto the recipe and returns it, using the
 * MealRepository's mealsServices. Recipes not created by the user are fetched from the Elastic
 * search service by objectId and version, and the image's fullSize is read. User-created recipes
 * fetch their image by the user's ID and firestoreId. An error response yields an empty string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import android.net.Uri
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class RecipePictureUrlLambda(
    val recipe: Recipe,
    val source: MealRepository,
    val version: ElasticVersion,
    val user: User,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Each new instance gets the same recipe, repository, version and user, so every invoke works
     * on the same inputs.
     */
    override fun create(any: Any?, completion: Continuation<*>): Continuation<Unit> {
        return (RecipePictureUrlLambda(this.recipe, this.source, this.version, this.user, completion as Continuation<Any?>))
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return ((create(value, completion as Continuation<*>) as RecipePictureUrlLambda).invokeSuspend(Result.success(Unit)))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // A failed start result is rethrown here, before any lookup runs.
        obj.getOrThrow()
        // The resolved picture URL is delivered straight to the caller's continuation.
        return ::pictureUrl.startCoroutineUninterceptedOrReturn(completion!!)
    }

    private suspend fun pictureUrl(): String {
        val mealsServices = this.source.mealsServices
        if (!this.recipe.isCreatedByUser) {
            Log.d("RECIPESLOG", "objectid ${this.recipe.objectId}")
            val recipeResponse = mealsServices.fetchRecipeInElastic(
                this.recipe.objectId,
                this.version
            )
            val data = when (recipeResponse) {
                is Response.Success -> recipeResponse.data as HashMap<*, *>
                is Response.Error -> {
                    Log.d("RECIPEERROR", "object ${this.recipe.objectId}")
                    return ""
                }
            }

            val gson = Gson()
            // The response map is serialised back to JSON and parsed again, so the untyped map
            // becomes a RecipeElasticV2.
            val recipeElasticData: RecipeElasticV2 = gson.fromJson(
                gson.toJson(data),
                object : TypeToken<RecipeElasticV2>() {}.type
            )

            // A missing image or fullSize stores an empty string, not null.
            this.recipe.pictureUrl = recipeElasticData.image?.fullSize ?: ""
            return this.recipe.pictureUrl ?: ""
        }

        // Without a firestoreId the method returns empty and leaves pictureUrl unchanged.
        val firestoreId = this.recipe.firestoreId ?: return ""
        println("recipeFirestoreID ${this.recipe.firestoreId}")
        val imageResponse = mealsServices.fecthRecipeImageCreatedByUser(this.user.userID, firestoreId)
        // The success payload is cast to Uri. An error stores an empty URL, which overwrites any
        // earlier value.
        val url = when (imageResponse) {
            is Response.Success -> (imageResponse.data as Uri).toString()
            is Response.Error -> ""
        }
        this.recipe.pictureUrl = url
        return this.recipe.pictureUrl ?: ""
    }
}
