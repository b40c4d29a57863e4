/*
 * Handles clicks for two unrelated uses chosen by kind, with dialog and helper typed as Any and
 * cast per kind. Kind 0 closes a PaywallErrorDialogFragment after updating its activity-scoped
 * view model, and any other kind starts a VIEW intent for a parsed URL.
 */
package app.paywall5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.meal.LanguageConstants
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

// kind 0: dismiss button of the paywall error dialog; otherwise opens the Play Store help page for the user's language
class DialogClickListener(private val kind: Int, private val dialog: Any, private val helper: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Here dialog must be a PaywallErrorDialogFragment and helper an AppPreferences, or
            // the casts throw ClassCastException.
            0 -> {
                val x = PaywallErrorDialogFragment.flags
                val dialogFragment = dialog as PaywallErrorDialogFragment
                val appPreferences = helper as AppPreferences
                val dialogStateFlow = dialogFragment.viewModel.dialogStateFlow
                // The flow is set to false before dialogState(true) is called, and the fragment is
                // dismissed only after both view model updates.
                dialogStateFlow.value = false
                val lazyFeature = dialogFragment.lazyFeature as Boolean
                if (!lazyFeature) {
                    appPreferences.getOnPaywall()
                }
                dialogFragment.viewModel.dialogState(true)
                dialogFragment.dismiss()
            }
            else -> {
                // Only the exact code "ES" picks the Spanish page; any other language, including
                // null, gets the English one, and helper must be a Context to start the intent.
                val user = (dialog as User).language
                val language = LanguageConstants.Companion
                val url = if (user == "ES") {
                    "https://support.google.com/googleplay/answer/1267137?hl=es&co=GENIE.Platform%3DAndroid"
                } else {
                    "https://support.google.com/googleplay/answer/1267137?hl=en&co=GENIE.Platform%3DAndroid"
                }
                val parse = Uri.parse(url)
                val viewI = Intent("android.intent.action.VIEW", parse)
                val context = helper as Context
                context.startActivity(viewI)
            }
        }
    }
}
