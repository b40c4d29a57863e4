/*
 * Supplies the form values for the link screen: mode 0 returns the "ARGS_ANSWER" argument and any
 * other mode returns "ARGS_COMENTARY". Either one gives an empty string when the arguments or the
 * key are missing.
 */
package app.subscription.cancel

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelationFormLinkFragment

class CancelFormTextProvider(val fragment: CancelationFormLinkFragment, val mode: Int) :
    Function0<String> {
    override fun invoke(): String {
        return when (mode) {
            0 -> {
                val fragment = fragment
                fragment.arguments?.getString("ARGS_ANSWER") ?: ""
            }

            else -> {
                val fragment = fragment
                fragment.arguments?.getString("ARGS_COMENTARY") ?: ""
            }
        }
    }
}
