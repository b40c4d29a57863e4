/*
 * Collects the database view model's timelyHint flow and passes each message, with the fragment
 * activity's window, to ComposeUI; this suspends while collection runs.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

suspend fun observeDatabaseViewModel(fragment: DatabaseFragment) {
    fragment.databaseViewModel.timelyHint.collect { message ->
        ComposeUI(message, window = fragment.requireActivity().window)
    }
}
