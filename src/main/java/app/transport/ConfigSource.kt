package app.transport

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/** The food database search that the compare-foods screen opens as a bottom sheet. */
object ConfigSource {
    /** A new DatabaseFragment without arguments; CompareFoodFragment sets its own bundle on it. */
    fun createFragment(): DatabaseFragment = DatabaseFragment()
}
