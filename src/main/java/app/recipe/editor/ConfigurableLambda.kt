/*
 * Combines several unrelated one-argument callbacks in one class. The integer mode picks which
 * body runs, and the boolean tunes that body. The argument is cast to the type the chosen body
 * expects, so a wrong argument throws. Some bodies change the argument and return Unit, while
 * others return a computed value.
 */
package app.recipe.editor

import android.os.Bundle
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.format.formatCaloriesWithUnit
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise

class ConfigurableLambda(
    private val mode: Int,
    private val enabled: Boolean,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            (p1 as FocusProperties).canFocus = enabled
            Unit
        }
        1 -> Recipe.isFoodMatch(enabled, p1 as Food)
        2 -> {
            p1 as GraphicsLayerScope
            // The layer is drawn offscreen first, so the blend mode below applies to the layer as
            // a whole. When enabled it uses normal SrcOver drawing, and otherwise it multiplies
            // onto what lies beneath.
            p1.compositingStrategy = CompositingStrategy.Offscreen
            val value = if (enabled) BlendMode.SrcOver else BlendMode.Multiply
            p1.blendMode = value
            Unit
        }
        // The flag picks the unit: kJ when set, kcal otherwise.
        3 -> formatCaloriesWithUnit(p1 as Double?, if (enabled) "kJ" else "kcal")
        4 -> formatCaloriesWithUnit(p1 as Double?, if (enabled) "kJ" else "kcal")
        // Because `as` binds tighter than `is`, a DefaultExercise matches only when enabled, a
        // RecurrentExercise always matches, and a non-Exercise argument throws.
        5 -> {(p1 as Exercise is DefaultExercise && enabled) || p1 is RecurrentExercise}
        else -> { (p1 as Bundle).putInt("already_eval", if (enabled) 1 else 0) }
    }
}
