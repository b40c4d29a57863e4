/*
 * Reads the fragment's arguments as a no-argument function, with kind choosing the value: 0 the
 * FoodRechange under FOOD_RECHANGE_ARGS, 1 the adapter position (default -1), and anything else
 * the from-plan flag (default false).
 */
package app.recipe.detail

import android.os.Build
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechange
import kotlin.jvm.functions.Function0

class ArgumentReader(private val fragment: RechangeFoodFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when(kind){
            0->{
                val arguments = fragment.arguments
                // From API 33 the typed getSerializable is used, and older versions cast the
                // untyped result. Missing arguments or a missing entry give null, which the final
                // non-null cast turns into an exception.
                return (if (arguments != null) if (Build.VERSION.SDK_INT >= 33) arguments.getSerializable(
                    "FOOD_RECHANGE_ARGS", FoodRechange::class.java) else
                arguments.getSerializable("FOOD_RECHANGE_ARGS") as? FoodRechange else
                null) as FoodRechange
            }
            1->{
                val arguments = fragment.arguments
                return arguments?.getInt("FOOD_ADAPTER_POSITION", -1)?:-1
            }
            else->{
                val arguments = fragment.arguments
                return arguments?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false)?:false
            }
        }
    }
}
