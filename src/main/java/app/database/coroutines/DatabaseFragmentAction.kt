/*
 * Acts as a no-argument callable on a DatabaseFragment, with `kind` choosing what a call does and
 * what it returns. Kind 0 returns the search icon tinted with textColor, or null if the drawable
 * can't be loaded. Kind 1 shows a new report dialog. Kind 2 returns the country menu items,
 * sorted. Any other kind makes the bottom sheet hideable and draggable, clears `hasPendingUpdate`
 * and returns Unit.
 */
package app.database.coroutines

import androidx.core.content.ContextCompat
import app.obrilor.ComparatorFactory
import app.meal.AppConfig
import app.notifications4.NotificationUtils
import app.reports.newReportDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.CountryMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

internal class DatabaseFragmentAction(
    val fragment: DatabaseFragment,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_search)
                // mutate() gives this drawable its own state, so setTint does not recolour other
                // drawables loaded from ic_search.
                drawable?.mutate()?.apply {
                    setTint(ContextCompat.getColor(fragment.requireContext(), R.color.textColor))
                }
            }
            1 -> {
                newReportDialog().show(fragment.parentFragmentManager, "")
            }
            2 -> {
                val ctx = fragment.requireContext()
                val items = AppConfig.values().map { config ->
                    val iconId = if (config.iconRes != -1) config.iconRes else R.drawable.btn_default
                    CountryMenuItem(
                        config.code,
                        NotificationUtils.getStringResource(config.labelRes, ctx),
                        iconId,
                        fragment::setDefaultMenuItem,
                        true
                    )
                }
                // sortedWith returns a new sorted list, and that list is the result of kind 2.
                items.sortedWith(ComparatorFactory(14))
            }
            else -> {
                fragment.mBottomSheetBehavior.isHideable = true
                fragment.mBottomSheetBehavior.isDraggable = true
                fragment.hasPendingUpdate = false
                Unit
            }
        }
    }
}
