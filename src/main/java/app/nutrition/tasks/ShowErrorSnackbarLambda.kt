/*
 * Shows a non-warning error banner on the fragment's eventCode view with the retry error text and
 * icon, and binding is force-unwrapped, so the view must exist.
 */
package app.nutrition.tasks

import app.notifications4.showMessageBanner
import com.dalrivo.technologies.Draleto.R

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

class ShowErrorSnackbarLambda(private val fragment: TallariaResultsFragment) {
    suspend fun show() {
        fragment.showMessageBanner(
            fragment.binding!!.eventCode,
            fragment.getString(R.string.error_por_favor_de_nuevo),
            R.drawable.icon_error_warning_banner,
            isWarning = false
        )
    }
}
