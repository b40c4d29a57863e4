/*
 * Reads one value from a fragment's argument bundle, or loads an entry animation, as chosen by the
 * integer code fixed at construction. It does this through a no-argument function, so callers can
 * defer the read until they need it. Each call reads the bundle again, so the result matches the
 * arguments at the time of the call.
 */
package app.meal.sheets
import com.dalrivo.technologies.Draleto.R

import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import intentcompat.BundleListReader
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

class ArgumentsProvider(
    val that: Fragment,
    val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val fragment = that
        return when (type) {
            // Whether the meal item type is "food"
            2 -> {
                val args = fragment.arguments
                    (args?.getString("ARGS_MEAL_ITEM_TYPE") as String) == "food"
            }

            4 -> {
                val args = fragment.arguments
                    args?.getBoolean("ARGS_IS_FROM_DRALETO_BELDERIA", false)
            }

            // Yields an empty string both when the fragment has no arguments and when the key is
            // missing, so this code never returns null.
            5 -> fragment.arguments?.getString("ARGS_ITEMS", "") ?: ""

            6 -> fragment.arguments?.getString("ARGS_ORIGIN", "") ?: ""
            3 -> fragment.arguments?.getBoolean("ARGS_CAN_APPLY_GEMINI")
            // Requires ARGS_SOURCE to be present, because a missing key fails the cast.
            0 -> fragment.arguments?.getString("ARGS_SOURCE") as String
            // Queried item passed as a serializable argument
            1 -> {
                val args = fragment.arguments ?: return null
                // On API 33 and later the item is read through BundleListReader. Earlier versions
                // use the untyped getSerializable, where any value that is not a RegularItem
                // becomes null.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    BundleListReader.getQueryItem(args)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable("ARGS_QUERY") as? RegularItem
                }
            }

            // Entry animation
            else -> {
                // Any other code assumes the fragment is a FeedbackDialogFragment; another fragment type
                // throws here.
                val context = (fragment as FeedbackDialogFragment).context
                    AnimationUtils.loadAnimation(context, R.anim.slide_up_fade_in)
            }
        }
    }
}
