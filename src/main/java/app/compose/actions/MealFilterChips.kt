package app.compose.actions

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meal.CuisineFilter
import app.meal.DietFilter
import app.meal.MealTypeFilter
import app.meal.RecipeFilter
import app.meal.RecipeTypeFilter
import app.ui.lambdas.ActionDispatcher3
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/** The cuisine section's chips of the meal filters sheet (CuisineFilter options), as ChipRowContent draws its rows. */
@Composable
fun cuisineFilterChips(recipeFiltersSelected: Set<RecipeFilter>, composeParams: ComposeParams, context: Context) =
    recipeFilterChipRow(CuisineFilter.options, recipeFiltersSelected, composeParams, context, 10)

/** The diet section's chips of the meal filters sheet (DietFilter options). */
@Composable
fun dietFilterChips(recipeFiltersSelected: Set<RecipeFilter>, composeParams: ComposeParams, context: Context) =
    recipeFilterChipRow(DietFilter.options, recipeFiltersSelected, composeParams, context, 11)

/** The meal type section's chips of the meal filters sheet (MealTypeFilter options). */
@Composable
fun mealTypeFilterChips(recipeFiltersSelected: Set<RecipeFilter>, composeParams: ComposeParams, context: Context) =
    recipeFilterChipRow(MealTypeFilter.options, recipeFiltersSelected, composeParams, context, 12)

/** The recipe type section's chips of the meal filters sheet (RecipeTypeFilter options). */
@Composable
fun recipeTypeFilterChips(recipeFiltersSelected: Set<RecipeFilter>, composeParams: ComposeParams, context: Context) =
    recipeFilterChipRow(RecipeTypeFilter.options, recipeFiltersSelected, composeParams, context, 13)

/**
 * One flow row of filter chips: each option's label in a rounded chip whose background and border fade in
 * 300 ms when it is selected; a tap adds or removes the option through [ActionDispatcher3] (kinds 9..13).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun recipeFilterChipRow(
    options: List<RecipeFilter>,
    recipeFiltersSelected: Set<RecipeFilter>,
    composeParams: ComposeParams,
    context: Context,
    actionIndex: Int,
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        for (option in options) {
            val isSelected = recipeFiltersSelected.contains(option)
            val background by animateColorAsState(
                colorResource(if (isSelected) 2131099816 else 2131099817), tween(durationMillis = 300), label = "",
            )
            val border by animateColorAsState(
                colorResource(if (isSelected) 2131100010 else 2131099817), tween(durationMillis = 300), label = "",
            )
            val shape = RoundedCornerShape(8.dp)
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .background(background, shape)
                    .border(1.dp, border, shape)
                    .clickable { ActionDispatcher3(composeParams, recipeFiltersSelected, option, actionIndex).invoke() },
            ) {
                Text(
                    text = context.getString(option.label),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
                    color = Color(context.getColor(2131099993)),
                    fontSize = 16.sp,
                )
            }
            Spacer(Modifier.width(6.dp))
        }
    }
}
