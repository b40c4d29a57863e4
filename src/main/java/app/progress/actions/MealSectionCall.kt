package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The meal share card as the share screens call it (MealScreenContent by name, ModifierContentLambda
 * by position): MealComposables.MealSection, with onDelete as its view callback.
 */
@Composable
fun MealSection(modifier: Modifier, params: ComposeParams, mealData: Meal?, onDelete: CreatePriveRiaState?) =
    MealComposables.MealSection(modifier, params, mealData, onDelete)
