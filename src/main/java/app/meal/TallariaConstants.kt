package app.meal

import android.content.Context
import com.dalrivo.technologies.Draleto.R

/**
 * The argument and fragment-result keys of the text and voice logger's results screen, and the
 * title of its whole-day meal (meal id 998, where items found without a meal go).
 */
object TallariaConstants {
    const val IS_RECIPES_LOCKED = "ARGS_IS_RECIPES_LOCKED"
    const val IS_ENABLED_BUTTON_NEXT = "ARGS_IS_ENABLED_BUTTON_NEXT"
    const val IS_FROM_TUTORIAL_FLOW = "ARGS_IS_TUTORIAL_PLANNER"
    const val IS_VOICE_SEARCH = "ARGS_IS_FROM_TALLARIA_VOICE"
    const val IS_EDITING_FLOW = "ARGS_IS_EDITING_FLOW"

    /** Keys inside the results of the same names that the results screen listens for. */
    const val IS_IKEA_TEST_INSERT = "CALLBACK_IKEA_TEST_INSERT"
    const val RESULT_DELETED = "CALLBACK_RESULT_DELETED"
    const val IS_USER_PREMIUM = "USER_IS_PREMIUM_AFTER_PURCHASE"

    /** The title of the whole-day meal (id 998). */
    fun mealNameFor(context: Context): String = context.getString(R.string.meal_type_day)
}
