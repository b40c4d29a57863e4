package app.ui.meals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import unnamed.TextStyles

/*
 * The pieces RecipeViews' recipe share card uses and no file declared: the recipe's macro totals,
 * the nutrient cells of RecipeSummary and the premium mark under the card.
 */

/**
 * The recipe's totals for its selected servings, read from the calculated nutrition label as the
 * meal share rows (MealShareViewsKt.renderMealItemRow) read every item's figures.
 */
internal val Recipe.calories: Double get() = fetchNutritionLabelCalculated().calories
internal val Recipe.proteins: Double get() = fetchNutritionLabelCalculated().proteins
internal val Recipe.carbs: Double get() = fetchNutritionLabelCalculated().carbs
internal val Recipe.fats: Double get() = fetchNutritionLabelCalculated().fats

/**
 * One nutrient cell of the summary row: the figure over its unit or name, centred, in the card's
 * text colours (the figure as the food names, the label as the brand lines).
 */
@Composable
internal fun NutritionRow(value: String, label: String, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        BasicText(
            value,
            style = TextStyles.itemNameStyle().copy(
                color = colorResource(2131099993),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        BasicText(
            label,
            style = TextStyles.itemBrandStyle().copy(
                color = colorResource(2131101637),
                fontSize = 8.sp,
                textAlign = TextAlign.Center,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The premium mark shown under the card of a premium user: the app's gold "pro" text icon, the
 * one User.fetchIconPremiumToFunctionalitiesText gives premium users.
 */
@Composable
internal fun PremiumBadge() {
    Image(
        painter = painterResource(R.drawable.draleto_pro_text_icon_gold),
        contentDescription = null,
        modifier = Modifier.height(16.dp),
    )
}
