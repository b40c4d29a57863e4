/*
 * Turns an improve response into a recipe, may record a comparison log, and then updates the
 * shared recipe state. invoke runs three steps in order. It builds the recipe and stamps it with
 * the upload's id and picture URL. Unless saveImprove is set, it sends an improve-results map
 * through the auth repository's data source. Finally, it rewrites uploadData.recipeData with a
 * summary of improvedRecipe. Only this last step is guarded, and an exception there is printed and
 * swallowed.
 */
package belderia

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import kotlinx.coroutines.CoroutineScope
import app.notifications4.deepCopy
import java.util.Date

/**
 * Extracted lambda: builds the recipe from an improve response, logs the improve
 * results unless [saveImprove] is set, and stores a summary of the improved recipe.
 */
internal class ImproveRecipeLambda(
    private val response: DraletoBelderiaResponse,
    private val user: User,
    private val uploadData: FetchDraletoBelderiaResultsUseCase,
    private val saveImprove: Boolean,
    private val improveMessage: String?,
    private val originalRecipe: Recipe,
    private val improvedRecipe: Recipe?,
    private val index: Int
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // fetchRecipe may return null. The safe calls then skip the id and URL stamping, which
        // fall back to "" when the upload data has no value.
        val recipe = response.fetchRecipe(user, true)?.apply {
            uniqueID = uploadData.recipeUniqueId ?: ""
        }
        recipe?.pictureUrl = uploadData.pictureUrl ?: ""

        if (!saveImprove) {
            val authRepository = uploadData.authRepository
            val pictureUrl = uploadData.pictureUrl
            // This needs fetchRecipe to have returned a recipe. A null throws here, outside the
            // try below, so it reaches the caller.
            val recipeCopy = deepCopy(recipe!!)
            // The country, language, premium and userID values come from the stored user model,
            // not from the user passed in.
            val currentUser = authRepository.userDao.fetchUserModel().toUser()
            authRepository.belderiaDataSource.insertBelderiaImproveResults(
                hashMapOf(
                    "country" to currentUser.country,
                    "databaseLanguage" to currentUser.databaseLanguage,
                    "date" to Date(),
                    "platform" to "Android",
                    "premium" to currentUser.isPremium,
                    "userID" to currentUser.userID,
                    "improveMessage" to improveMessage,
                    "draletoBelderiaPhotoUrl" to pictureUrl,
                    "ingredientsFirst" to originalRecipe.recipeToLog(true),
                    "ingredientsLast" to recipeCopy.recipeToLog(true),
                    "titleFirst" to originalRecipe.name,
                    "titleLast" to recipeCopy.name
                )
            )
        }

        try {
            val currentRecipeData = uploadData.recipeData.value
            val nutritionLabel: NutritionLabel? = improvedRecipe?.let {
                // When improvedRecipe is null, the label is null and every figure in the summary
                // becomes 0.
                it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings())
            }
            uploadData.recipeData.value = currentRecipeData.copy(
                improvedRecipe = true,
                currentIndexResponse = index,
                improveMessage = improveMessage,
                recipeNameImproved = improvedRecipe?.name ?: "",
                recipeIngredientsImproved = improvedRecipe?.recipeToLog(true),
                nutritionValuesImproved = "${nutritionLabel?.calories?.toInt() ?: 0} kcal, ${nutritionLabel?.proteins?.toInt() ?: 0} proteins, ${nutritionLabel?.carbs?.toInt() ?: 0} carbs, ${nutritionLabel?.fats?.toInt() ?: 0} fats"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }
}
