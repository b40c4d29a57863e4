/*
 * Maps one untyped argument to a result chosen by id, first casting the argument to the type that
 * branch expects; an argument of the wrong type throws ClassCastException. Branches set intent
 * flags, halve a float, return constants, test food and recipe state, or pick a value by device
 * feature. Any id above 28 treats the argument as a PlannerFood.
 */
package app.streak.widget

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import androidx.compose.runtime.CompositionLocalMap

class FoodMappingLambda(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val item = p1
        return when (id) {
            // Ids 0 and 1 both set the same flags on the intent in place, replace any earlier
            // flags, and return Unit.
            0 -> {
                (item as Intent).flags = 268468224
                Unit
            }
            1 -> {
                (item as Intent).flags = 268468224
                Unit
            }
            // Example: 3.0f becomes 1.5f.
            2 -> (item as Float) / 2.0f
            3 -> true
            4 -> Float.NaN
            5 -> true
            6 -> {
                // Reads the Android context from the composition locals, then lets the leanback
                // system-feature check choose which of two values to return.
                val context = (item as CompositionLocalMap)[LocalContext] as Context
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    app.flow2.C_2.c
                } else {
                    app.flow2.F_2.b
                }
            }
            7 -> Unit
            8 -> true
            9 -> Unit
            10 -> {
                // The result is false only for a non-null node whose a equals 2; a null node
                // yields true.
                val node = item as H1.I_2?
                !(node != null && node.a == 2)
            }
            11 -> Unit
            12 -> true
            13 -> (item as FenroMexModel?) == null
            14 -> (item as Throwable).cause
            15 -> item as String
            // Returns an empty string when the nested value is null.
            16 -> (item as E3.W_2).f.e ?: ""
            17 -> item as String
            18 -> item as String
            19 -> item as String
            20 -> item as String
            21 -> (item as Food).foodToLog()
            22 -> (item as Food).let { "${it.name} ${it.selectedNumberOfServingsRaw} ${it.selectedServing.name}" }
            23 -> (item as Food).servingsCustom.isEmpty()
            24 -> (item as RecipeModel).toRecipe().copy()
            25 -> (item as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings().isNotEmpty()
            26 -> (item as Recipe).let { it.name to it.objectId }
            27 -> (item as Food).isEaten
            28 -> (item as Recipe).isEaten
            else -> (item as PlannerFood).isEaten
        }
    }
}
