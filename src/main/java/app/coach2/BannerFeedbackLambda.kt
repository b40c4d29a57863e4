/*
 * Records banner feedback. It logs an analytics event tagged with source "social", shows a
 * confirmation snackbar in the user's language, and only then passes the message to the coach
 * state repository, so the confirmation appears before the send call and does not depend on its
 * result.
 */
package app.coach2

import android.os.Bundle
import app.format.SnackbarType
import app.notifications4.createLocaleContextCopy
import com.dalrivo.technologies.Draleto.R

internal class BannerFeedbackLambda(
    private val viewModel: CoachChatViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        val user = viewModel.authUseCase.repository.getUser()

        viewModel.localeUseCase.logEvent(
            Bundle().apply {
                putString("source", "social")
            },
            "bannerFeedbackSent"
        )

        // Falls back to "EN" when no user is stored, so the confirmation text still resolves.
        val lang = user?.language ?: "EN"
        val localizedContext = viewModel.appContext.createLocaleContextCopy(lang)
        val successMsg = localizedContext.getString(R.string.generic_request_completed)
        viewModel.snackbarChannel.show(successMsg, SnackbarType.INFORMATION)

        viewModel.coachStateUseCase.repository.sendBannerFeedback(message)
    }
}
