/*
 * Calls setupFlagState on each flagState emission, ignoring the emitted value.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

internal suspend fun observeFlag(fragment: DatabaseFragment) {
    fragment.databaseViewModel.flagState.collect {
        fragment.setupFlagState()
    }
}
