/*
 * Shows one of two rows for a meal card, chosen by showDetails: up to four parsed ingredients with
 * rounded amounts, or four equally weighted macro progress items. Both branches use weightState.
 * The macro row passes its measured size, with density, to a HeightUpdateAction. The ingredient
 * row sizes and pads itself differently depending on whether weightState is above zero.
 */
package app.meal.ui2

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.notifications4.extractNumbers
import app.ui.callbacks2.HeightUpdateAction
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt
import app.notifications4.ListUtils
import mathutil.NumberParser
import parsing.parseIngredientLineFromUntil

class MealDetailsContent(val showDetails: Boolean, val density: Density, val ingredients: List<String>?, val dailyRecord: DailyRecord, val user: User, val weightState: MutableState<Dp>, val isCompact: Boolean, val title: String,
    val value: Float, val valueDelta: Color, val unit: String, val macroValue: Float, val macroDelta: Color, val macroUnit: String, val fatValue: Float, val fatDelta: Color, val carbUnit: String, val carbValue: Float, val carbDelta: Color,
    val context: Context) {

    @Composable
    operator fun invoke() {
        // --- Contenido de detalles (ingredientes) ---
        if (showDetails) {
            // Como mucho cuatro ingredientes
            val finished = remember(ingredients, dailyRecord, user) {
                if (ingredients != null) ListUtils.limit(ingredients.mapNotNull { raw -> parseIngredientLineFromUntil(raw, user, dailyRecord, context) }, 4) ?: listOf() else listOf()
            }
            if (finished.isNotEmpty()) {
                // When weightState is positive, the row takes that width plus 18 dp side padding.
                // At 0 dp it falls back to 18 dp on the sides and 14 dp top and bottom.
                val finalModifier = Modifier
                    .then(if (weightState.value > 0.dp) Modifier.width(weightState.value).padding(horizontal = 18.dp) else Modifier)
                    .fillMaxWidth()
                    .then(if (weightState.value == 0.dp) Modifier.padding(horizontal = 18.dp, vertical = 14.dp) else Modifier)
                Row(modifier = finalModifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    for (ingredient in finished) {
                        // A parsed amount of 2.6 with unit g shows as "3 g". An amount that yields
                        // no number shows as 0.
                        val value =
                            "${(NumberParser.parseDouble(ingredient.amount.extractNumbers()) ?: 0.0).roundToInt()} ${ingredient.unit}"
                        // Each label gets weight 1, so up to four ingredients split the row
                        // evenly.
                        val wightModifier = Modifier.weight(1f)
                        LabeledValueRow(ingredient.label, value, wightModifier, user.isPremium)
                    }
                }
            }
        }
        // --- Fila separa para desplegar los valores macros ---
        else {
            // Kept across recompositions and rebuilt only when density changes, so the size
            // callback stays the same object.
            val onRowMeasured = remember(density) { HeightUpdateAction(density, weightState) }
            Row(modifier = Modifier.fillMaxWidth()
                       // Aquí capturas la altura de la fila
                           .onSizeChanged(onRowMeasured)
                    .padding(start = 18.dp, end = 18.dp, top = 5.dp, bottom = 14.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The first item is labelled kJ when isCompact is true and kcal otherwise. Every
                // item has weight 1 within the 20 dp spacing.
                MacroProgressItem(if (isCompact) "kJ" else "kcal", title, value, valueDelta, Modifier.weight(1f))
                MacroProgressItem(stringResource(R.string.protein), unit, macroValue, macroDelta, Modifier.weight(1f))
                // The third label is the net string when the user's macro distribution type is
                // exactly "Keto", and fat otherwise. It shows macroUnit and fatValue.
                MacroProgressItem(
                    if (user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType == "Keto") stringResource(
                        R.string.net
                    ) else stringResource(R.string.fat), macroUnit, fatValue, fatDelta, Modifier.weight(1f)
                )
                MacroProgressItem(
                    stringResource(R.string.carbs),
                    carbUnit,
                    carbValue,
                    carbDelta,
                    Modifier.weight(1f)
                )
            }
        }
    }
}
