/*
 * Renders a shareable recipe card in Compose. RecipeContent draws the shadowed, rounded card and
 * stacks RecipeSummary, one FoodRow per food and, for premium users, a badge. RecipeSummary reads
 * the user's preferences to pick the energy unit and the carbs label, then fills rounded totals
 * from the recipe in a launched effect. FoodRow shows each food's icon, name, optional brand and
 * main portion text. The functions share nothing beyond the recipe and user passed down to them.
 */
package app.ui.meals

import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import app.model.meal.RecipeShareLarge
import kotlin.math.roundToInt
import unnamed.TextStyles

object RecipeViews {
  @Composable
  fun RecipeContent(modifier: Modifier, share: RecipeShareLarge, user: User?) {
    // The shadow is applied before the background, and both use the same 28dp rounded shape, so
    // the shadow follows the card's rounded corners.
    Column(
      modifier
        .shadow(8.dp, RoundedCornerShape(28.dp))
        .background(colorResource(2131100407), RoundedCornerShape(28.dp)),
    ) {
      Column(
        Modifier.fillMaxWidth().padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        val recipe = share.recipe
        RecipeSummary(recipe, user)
        Spacer(Modifier.height(15.dp))
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
          // When share.recipe is null or has no foods, this list stays empty, and only the summary
          // and the spacers are laid out.
          recipe?.foods?.forEach { FoodRow(it) }
        }
        Spacer(Modifier.height(15.dp))
        // A null user, or one whose isPremium is false or null, gets no badge.
        if (user?.isPremium == true) {
          PremiumBadge()
        }
      }
    }
  }

  @Composable
  fun FoodRow(food: Food) {
    val context = LocalContext.current
    Row(
      Modifier.fillMaxWidth().padding(start = 4.dp, end = 4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The same drawable serves as placeholder and error image, so a food whose icon fails to
      // load still shows a 16dp circular-cropped icon.
      AsyncImage(
        model = ImageRequest.Builder(context)
          .data(food.getIconPathResource(context))
          .placeholder(2131232112)
          .error(2131232112)
          .crossfade(true)
          .build(),
        contentDescription = null,
        modifier = Modifier.size(16.dp).clip(CircleShape),
        contentScale = ContentScale.Crop,
      )
      Spacer(Modifier.width(4.dp))
      Column(Modifier.weight(1f)) {
        BasicText(
          food.name,
          style = TextStyles.itemNameStyle().copy(color = colorResource(2131099993), fontSize = 8.sp),
        )
        // The brand line appears only when the brand is non-empty and the food is not generic, so
        // generic foods show just their name.
        if (food.brand.isNotEmpty() && !food.isGeneric) {
          BasicText(
            food.brand,
            style = TextStyles.itemBrandStyle().copy(color = colorResource(2131101637), fontSize = 8.sp),
          )
        }
      }
      // The portion string is parsed as legacy HTML so that markup is interpreted, and toString
      // then drops the styling spans, leaving plain text for BasicText.
      val portionText: Spanned =
        Html.fromHtml(food.generateNumberForMainPortion(false, false), Html.FROM_HTML_MODE_LEGACY)
      Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        BasicText(
          portionText.toString(),
          style = TextStyles.portionStyle().copy(color = colorResource(2131099993), fontSize = 8.sp),
          maxLines = 2,
        )
      }
    }
  }

  @Composable
  fun RecipeSummary(recipe: Recipe?, user: User?) {
    val macrosType = user?.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
    // The exact string "Keto" switches the carbs label to a different resource, and any other
    // value or a null preference keeps the default label.
    val isKeto = macrosType == "Keto"
    val isKj = user?.preferences?.metricPreferences?.isKj == true
    val energyUnitId = if (isKj) NutrientUnit.KJ.id else NutrientUnit.KCAL.id

    // These holders start empty, so the nutrient slots render blank until the effect below has
    // run, and they stay blank if the recipe is null.
    val energyValue = remember { mutableStateOf("") }
    val proteinLabel = stringResource(2132086971)
    val proteinValue = remember { mutableStateOf("") }
    val carbsLabel = if (isKeto) stringResource(2132085767) else stringResource(2132083275)
    val carbsValue = remember { mutableStateOf("") }
    val fatLabel = stringResource(2132084375)
    val fatValue = remember { mutableStateOf("") }

    // Fills the displayed nutrient values from the recipe
    LaunchedEffect(recipe, isKj) {
      if (recipe != null) {
        // Only energy is converted, because protein, carbs and fat are shown without a unit
        // change. For example, 250 kcal with isKj set becomes 250 × 4.184 = 1046.0, shown as
        // "1046".
        val energy = if (isKj) recipe.calories * 4.184 else recipe.calories
        energyValue.value = energy.roundToInt().toString()
        proteinValue.value = recipe.proteins.roundToInt().toString()
        carbsValue.value = recipe.carbs.roundToInt().toString()
        fatValue.value = recipe.fats.roundToInt().toString()
      }
    }

    // A null recipe gives an empty title, and long names are cut to two lines with an ellipsis.
    val title = recipe?.name ?: ""
    BasicText(
      title,
      style = TextStyles.titleStyle().copy(
        color = colorResource(2131099993),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
      ),
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
    )
    Spacer(Modifier.height(10.dp))
    // Each nutrient column weighs 1 and each gap weighs 0.15, for a total of 4.45, so each column
    // gets about 22% of the row's width.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
      NutritionRow(energyValue.value, energyUnitId, Modifier.weight(1f))
      Spacer(Modifier.weight(0.15f))
      NutritionRow(proteinValue.value, proteinLabel, Modifier.weight(1f))
      Spacer(Modifier.weight(0.15f))
      NutritionRow(carbsValue.value, carbsLabel, Modifier.weight(1f))
      Spacer(Modifier.weight(0.15f))
      NutritionRow(fatValue.value, fatLabel, Modifier.weight(1f))
    }
  }
}
