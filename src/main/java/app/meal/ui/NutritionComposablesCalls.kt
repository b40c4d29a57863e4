package app.meal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.nutrient.display.NutrientDisplayInfo

/**
 * The nutrient composables of NutritionComposables.kt as their callers use them in compiled form
 * (ComposeActionLambda2 case 10): through this name, with the composer and its change word last. Each one
 * hands on to the file's function, composed afresh (change word 0).
 */
object NutritionComposables {

    /** [app.meal.ui.NutrientItem]: one nutrient card; the modifier, the nutrient and the title must be given. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun NutrientItem(
        modifier: Modifier?,
        nutrient: NutrientDisplayInfo?,
        painter: Painter,
        title: String?,
        isPremium: Boolean,
        composer: Composer?,
        changed: Int,
    ) = (@Composable {
        app.meal.ui.NutrientItem(modifier!!, nutrient!!, painter, title!!, isPremium)
    } as (Composer, Int) -> Unit)(composer!!, 0)
}
