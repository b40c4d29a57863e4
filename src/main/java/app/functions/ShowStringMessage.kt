/*
 * Resolves a string resource in the current user's language and sends the text through the view
 * model's event channel.
 */
package app.functions

import app.notifications4.createLocaleContextCopy

class ShowStringMessage(
    private val viewModel: ManageMembersViewModel,
    private val stringResId: Int
) {
    suspend operator fun invoke() {
        // With no current user or no language set, the locale falls back to "EN".
        val localizedContext = viewModel.context.createLocaleContextCopy(
            viewModel.widgetWeightSource.repository.getCurrentUser()?.language
                ?: "EN"
        )
        // trySend does not suspend, so a full or closed channel means the text is not delivered.
        viewModel.eventChannel.trySend(localizedContext.getString(stringResId))
    }
}
