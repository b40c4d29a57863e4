/*
 * Looks up a string resource in the current user's language, or "EN" when there is none, and sends
 * the text on the view model's event channel via trySend.
 */
package app.functions

import app.notifications4.createLocaleContextCopy

class ShowLocalizedMessage(
    private val viewModel: ManageMembersViewModel,
    private val messageResId: Int
) {
    suspend fun execute() {
        val localizedText = viewModel.widgetWeightSource.dataSource.getCurrentUser()?.language.let { language ->
            createLocaleContextCopy(viewModel.context, language ?: "EN").getString(
                messageResId
            )
        }
        viewModel.eventChannel.trySend(localizedText)
    }
}
