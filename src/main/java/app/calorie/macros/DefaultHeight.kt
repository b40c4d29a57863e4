package app.calorie.macros

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The height of the food and recipe detail's "more info" card (FoodRecipeItemContent and
 * NutritionItemContent read it as moreInfoCardHeight). Guess: 60 dp, the default height that
 * ChipComponents.DefaultHeight holds for the chips beside it.
 */
val DefaultHeight: Dp = 60.dp
