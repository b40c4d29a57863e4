/*
 * Click handler for export that ignores its argument.
 */
package app.meal.ui

import app.notifications4.startPayWallFromFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.fragment.app.Fragment

class PremiumExportAction(
    private val composeParams: ComposeParams,
    private val fragment: Fragment,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(offset: Any?) {
        val menuSharedViewModel = composeParams.menuSharedViewModel
        // Throws if either view model or the user state value is null.
        if (menuSharedViewModel!!.userState.value!!.isPremium()) {
            val planViewModel = composeParams.planViewModel
            // Variant 0 requests a day export, and any other value requests a week export.
            if (variant == 0) planViewModel!!.exportDayFlag.value = true
            else planViewModel!!.exportWeekFlag.value = true
        } else {
            // Non-premium users get the paywall with the same tag for both variants.
            startPayWallFromFragment(fragment, null, null, "EXPORT_DAY", 7)
        }
    }
}
