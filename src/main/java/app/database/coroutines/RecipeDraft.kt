package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel

/*
 * The recipe editor's draft (CreateRecipeUiState.recipeDummy, null until the editor holds a recipe)
 * as the recipe save (RecipeCreationCoroutine) and edit (UpdateRecipe) read it, under the names
 * they give Recipe's fields.
 */

/** [Recipe.fetchNutritionLabelPerGramWithNutrients] of the draft; an empty label when there is none. */
fun Recipe?.fetchNutritionLabelPerGramWithNutrients(): NutritionLabel =
    this?.fetchNutritionLabelPerGramWithNutrients() ?: NutritionLabel()

/** [Recipe.copy] of the draft under the edit's names; a null draft throws, as the plain call would. */
fun Recipe?.copy(dataIdentifier: String, servings: Int, instructions: List<String>, timeHours: Int): Recipe =
    this!!.copy(dataIdentifier = dataIdentifier, servings = servings, instructions = instructions, timeHours = timeHours)

/**
 * [Recipe.copy] of the draft under the save's names: [title] is the name, [uid] the uniqueID (a
 * favorite recipe is read back with an empty one), [isPrivate] the opposite of allowPublic,
 * [servingsNumber] the servings per recipe, [recipeHowTo] the cooking steps, [difficulty] the
 * difficulty level, [time] the preparation time in minutes, and [origin] "createdByUser" marks it
 * created by the user. Guess: Recipe has no field for [versionCode] or [isSelected], so they are
 * not kept. A null draft throws, as the plain call would.
 */
@Suppress("UNUSED_PARAMETER")
fun Recipe?.copy(
    title: String,
    uid: String,
    isPrivate: Boolean,
    versionCode: String,
    isFavorite: Boolean,
    servingsNumber: Int,
    recipeHowTo: List<String>,
    difficulty: Int,
    time: Int,
    isSelected: Boolean,
    origin: String,
    nutrients: Nutrients?,
): Recipe = this!!.copy(
    name = title,
    uniqueID = uid,
    allowPublic = !isPrivate,
    isFavorite = isFavorite,
    servingsPerRecipe = servingsNumber,
    cookingSteps = recipeHowTo,
    difficultyLevel = difficulty,
    preparationTime = time,
    isCreatedByUser = origin == "createdByUser",
    nutrients = nutrients,
)
