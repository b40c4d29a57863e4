package app.compare

import androidx.fragment.app.Fragment
import app.migrations.AppPreferences
import app.permission.UserSession

/**
 * One callable whose behaviour is picked by kind, handed to lazy() and to screens as a callback:
 * 7 is the week-mode energy unit label of PlanRecipeAdapter ("kcal" or "kJ", of the session's
 * user), 11 to 17 run the feed host's navigation callback they wrap ([target] is a () -> Unit),
 * 22 is the AppPreferences of the fragment [target] (NotificationPermissionBottomSheet's prefs).
 * Other kinds answer null: MultiViewAdapter's kind 19 is never run (its lazy is not kept), and
 * DietTypeDialogFragment's kind 28 (after the pick's pulse) has no result listener in the tree.
 */
class Initializer(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7 -> UserSession.user?.preferences?.metricPreferences?.fetchUnitOfCalorieToShow()
        11, 12, 13, 14, 15, 16, 17 -> {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Unit).invoke()
        }
        22 -> AppPreferences((target as Fragment).requireContext())
        else -> null
    }
}
