/*
 * Maps an integer key to one value, either read from the owning fragment's arguments or chosen by
 * its isPrefilled flag, and returns it as Any so one lambda type serves every key.
 */
package app.onboarding.weight

import android.os.Build
import kotlin.math.roundToInt

// Helper para argumentos con distintas keys/lógicas
internal class ArgumentLookup(
    private val key: Int,
    private val owner: WeightPickerFragment
) : () -> Any {

    override fun invoke(): Any = when (key) {

        0 -> owner.arguments?.getBoolean("IS_GOAL_WEIGHT_ONBOARDING", false) ?: false
        1 -> owner.arguments?.getBoolean("IS_CURRENT_WEIGHT_ONBOARDING", false) ?: false

        // Keys 2, 4, 5 and 6 pick between two fixed numbers by isPrefilled alone and read no
        // arguments.
        2 -> if (owner.isPrefilled) 29 else 30

        3 -> {
            val arguments = owner.arguments
            val weightData = if (arguments != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable("WEIGHT_DATA", OnBoardingState::class.java)
                } else {
                    arguments.getSerializable("WEIGHT_DATA") as? OnBoardingState
                }
            } else {
                null
            }
            // Throws when arguments are null or WEIGHT_DATA is missing or not an OnBoardingState.
            weightData!!
        }
        4 -> if (owner.isPrefilled) 202 else 201

        5 -> if (owner.isPrefilled) 65 else 66

        6 -> if (owner.isPrefilled) 444 else 443

        7 -> owner.arguments?.getDouble("ARGS_DEFAULT_VALUE", -1.0) ?: -1.0
        // Key 8 and the else branch give an Int (default -1) when arguments exist, but the Double
        // -1.0 when they are null.
        8 -> owner.arguments?.getInt("ARGS_DECIMAL_NUMBER", (-1.0).roundToInt()) ?: -1.0
        9 -> owner.arguments?.getDouble("ARGS_DEFAULT_LBS_VALUE", -1.0) ?: -1.0
        else -> owner.arguments?.getInt("ARGS_DEFAULT_LBS_DECIMAL_VALUE", (-1.0).roundToInt()) ?: -1.0
    }
}
