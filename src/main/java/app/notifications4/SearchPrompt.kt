package app.notifications4

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * A food sheet closed after a log (DatabaseFragmentCollector case 9): the database tab's message
 * bar still showing ([DatabaseFragment.currentSnackbar], kept to be dismissed) goes.
 * Guess: the search's prompt is that bar.
 */
fun DatabaseFragment.dismissSearchPrompt() {
    currentSnackbar?.dismiss()
    currentSnackbar = null
}
