package app.calendar.selection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calorie.macros.macrosList
import app.mealplan.DispatchLambda
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.NutrientProgressData
import components.ExpandableSectionHeader
import nutrition.model.NutrientTargets

/**
 * The expandable "nutrition facts" card of a food or recipe detail (list key "cardMainNutrients"):
 * a tap on the header hides the keyboard, toggles the card and reports the new state to
 * [onShowNutrientsChange]; open, it lists the calories and [macrosOrder] rows of
 * [nutritionalLabelCalculated] against [nutrientsTarget] (macrosList). Rows stay locked unless the
 * user is premium or the item is unlocked ([forceUnlock]); a locked row opens [navigateToPaywall],
 * and a tap on an estimated value calls [onEstimateWithAICallback] with the value and its unit.
 * Guess: the card starts open, shows nothing while [isLoading], and a Belderia recipe also locks the
 * four main macros.
 */
@Composable
fun NutritionPanel(
    isLoading: Boolean,
    nutritionalLabelCalculated: NutritionLabel?,
    isPremium: Boolean,
    forceUnlock: Boolean,
    isKJ: Boolean,
    userCountry: String,
    labelCaloriesOrKj: String,
    realServingSize: String?,
    macrosOrder: List<MacroPosition>,
    nutrientsTarget: NutrientTargets,
    isBelderiaRecipe: Boolean = false,
    hideKeyboard: () -> Unit,
    navigateToPaywall: () -> Unit,
    onEstimateWithAICallback: (String?, String?) -> Unit,
    onShowNutrientsChange: (Boolean) -> Unit,
) {
    var expanded by rememberSaveable { mutableStateOf(true) }
    NutritionCard(
        title = stringResource(R.string.macronutrientes),
        expanded = expanded,
        onToggle = {
            hideKeyboard()
            expanded = !expanded
            onShowNutrientsChange(expanded)
        }
    ) {
        if (!isLoading && nutritionalLabelCalculated != null) {
            macrosList(
                macrosOrder = macrosOrder,
                nutritionLabel = nutritionalLabelCalculated,
                showDetails = isKJ,
                labelCaloriesOrKj = labelCaloriesOrKj,
                userCountry = userCountry,
                weightUnit = realServingSize ?: "",
                isFinishedFood = isPremium || forceUnlock,
                nutrientTargets = nutrientsTarget,
                isPremium = isBelderiaRecipe,
                onClickLockPremiumFeature = navigateToPaywall,
                pointUse = onEstimateWithAICallback
            )
        }
    }
}

/**
 * The expandable micronutrients card of a food or recipe detail (list key "cardMicronutrients"):
 * one row per vitamin of [nutritionalLabelCalculated] against [nutrientsTarget], built as the plan's
 * vitamin rows are (DispatchLambda kind 4). A header tap hides the keyboard, toggles the card and
 * reports it to [onShowNutrientsChange]. Unless the user is premium or the item is unlocked
 * ([forceUnlock]) the values are hidden and a row tap opens [navigateToPaywall]; otherwise a tap on
 * an estimated value calls [onEstimateWithAICallback] with the value and its unit.
 * Guess: [isFoodTab] (the screen's show-micronutrients flag) is whether the card starts open.
 */
@Composable
fun CompactNutritionPanel(
    isLoading: Boolean,
    hideKeyboard: () -> Unit,
    nutrientsTarget: NutrientTargets,
    nutritionalLabelCalculated: NutritionLabel?,
    isPremium: Boolean,
    forceUnlock: Boolean,
    onEstimateWithAICallback: (String?, String?) -> Unit,
    navigateToPaywall: () -> Unit,
    onShowNutrientsChange: (Boolean) -> Unit,
    isFoodTab: Boolean,
) {
    var expanded by rememberSaveable { mutableStateOf(isFoodTab) }
    val unlocked = isPremium || forceUnlock
    val isDark = isSystemInDarkTheme()
    NutritionCard(
        title = stringResource(R.string.m_vitamins_and_minerals_section_title),
        expanded = expanded,
        onToggle = {
            hideKeyboard()
            expanded = !expanded
            onShowNutrientsChange(expanded)
        }
    ) {
        if (!isLoading && nutritionalLabelCalculated != null) {
            @Suppress("UNCHECKED_CAST")
            val rows = DispatchLambda(nutritionalLabelCalculated, nutrientsTarget, isDark, 4).invoke()
                as List<NutrientProgressData>
            rows.forEach { row ->
                val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                Column(if (unlocked) rowModifier else rowModifier.clickable { navigateToPaywall() }) {
                    Row(Modifier.fillMaxWidth()) {
                        Text(stringResource(row.nameResource), Modifier.weight(1f), color = colorResource(2131099993))
                        if (unlocked) {
                            val valueModifier = if (row.isEstimated) {
                                Modifier.clickable { onEstimateWithAICallback(row.nutrientValue, row.unit) }
                            } else {
                                Modifier
                            }
                            Text(
                                (if (row.isEstimated) "~" else "") + "${row.nutrientValue} / ${row.nutrientTarget} ${row.unit}",
                                valueModifier,
                                color = colorResource(2131099993)
                            )
                        }
                    }
                    LinearProgressIndicator(
                        progress = { if (unlocked) row.barProgress.coerceIn(0f, 1f) else 0f },
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).height(6.dp),
                        color = row.barProgressColor,
                    )
                }
            }
        }
    }
}

/** The rounded card with an [ExpandableSectionHeader] that both nutrition panels draw. */
@Composable
private fun NutritionCard(
    title: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable () -> Unit,
) {
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(colorResource(2131099942), RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Row(Modifier.fillMaxWidth().clickable { onToggle() }) {
            ExpandableSectionHeader(expanded, rotation, title)
        }
        AnimatedVisibility(visible = expanded) {
            Column(Modifier.fillMaxWidth()) { content() }
        }
    }
}
