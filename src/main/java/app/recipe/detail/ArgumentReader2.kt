/*
 * Returns one fragment argument per call, chosen by kind and handed back as Any. Kinds 0 and 1
 * throw when the value cannot be produced, while the flag kind falls back to false.
 */
package app.recipe.detail

import android.os.Build
import intentcompat.BundleListReader as BundleCompat
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange

/**
 * Reads this fragment's arguments.
 *
 * [kind] selects the extracted argument:
 *  - 0: RECIPE_RECHANGE_ARGS (RecipeRechange)
 *  - 1: ARGS_POSITION (Int)
 *  - else: ARGS_IS_FROM_PLAN_FRAGMENT (Boolean)
 */
internal class ArgumentReader2(private val fragment: RecipeDetailFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val arg =
                    fragment.arguments?.let {
                        // On SDK 33 and later the value is read through BundleListReader. Older
                        // releases use getSerializable with a safe cast, so a wrong type becomes
                        // null there.
                        if (Build.VERSION.SDK_INT >= 33) {
                            BundleCompat.getRecipeRechange(it) as RecipeRechange?
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializable("RECIPE_RECHANGE_ARGS") as? RecipeRechange
                        }
                    }
                arg as RecipeRechange
            }
            // getInt yields 0 for a missing key, so this throws only when the fragment has no
            // arguments bundle.
            1 -> fragment.arguments?.getInt("ARGS_POSITION") as Int
            else -> fragment.arguments?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
        }
}
