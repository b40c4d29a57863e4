package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment

/**
 * The observers of the notifications view model in [fragment]: 0 the result of a save, 1 its status.
 * A successful result redraws the settings from the preferences; errors and statuses are printed, as
 * the view model's own saves do.
 */
class NotificationsObserverCallback(
    private val fragment: NotificationsFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> when (value) {
                is Response.Success<*> -> if (fragment._binding != null) fragment.setupViews()
                is Response.Error -> println(value.failure.message.toString())
                else -> println(value.toString())
            }
            else -> println(value.toString())
        }
    }
}
