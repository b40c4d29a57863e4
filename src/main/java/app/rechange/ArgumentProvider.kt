/*
 * Supplies one value to the meal suggestion bottom sheet for each kind. Kind 0 bundles the sheet
 * and its view models into ComposeParams. Kind 1 reads the regular item list from the sheet's
 * arguments. Kind 2 and any other kind read boolean origin flags, which default to false.
 */
package app.rechange

import android.os.Build
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import compat.BundleReaders

class ArgumentProvider(val fragment: MealSuggestionBottomSheet, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val homeViewModel = fragment.homeViewModel
            val rechangeViewModel = fragment.mealSuggestionViewModel
            val planViewModel = fragment.planViewModel
            val userSettings = fragment.userSettings
            // The bookmark view model is only handed over while the feature is enabled.
            val bookmarkViewModel = if (fragment.userSettings.isFeatureEnabled) fragment.bookmarkViewModel else null
            ComposeParams(
                fragment,
                homeViewModel,
                userSettings,
                planViewModel,
                rechangeViewModel = rechangeViewModel,
                bookmarkViewModel = bookmarkViewModel
            )
        }
        1 -> {
            val arguments = fragment.arguments
            var regularItems: ArrayList<*>? = null
            if (arguments != null) {
                // API 33 and later read the list through BundleReaders. Older versions use the
                // untyped getSerializable lookup under the ARGS_REGULAR_ITEM_LIST key, where a
                // value of another type becomes null.
                regularItems = if (Build.VERSION.SDK_INT >= 33) {
                    BundleReaders.readRegularItemList(arguments) as ArrayList<*>?
                } else {
                    arguments.getSerializable("ARGS_REGULAR_ITEM_LIST") as? ArrayList<*>
                }
            }
            regularItems as ArrayList<RegularItem>
        }
        // A missing arguments bundle or a missing key both yield false.
        2 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_RECIPE_RECHANGE", false) ?: false
        else -> fragment.arguments?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
    }
}
