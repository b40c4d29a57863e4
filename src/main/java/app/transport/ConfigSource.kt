package app.transport

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The food database search that the compare screen opens as a bottom sheet
 * (CompareFoodFragment.showDatabaseBottomSheet), which then gives it its arguments.
 */
object ConfigSource {
    fun createFragment(): DatabaseFragment = DatabaseFragment()
}
