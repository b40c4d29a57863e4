/*
 * Produces one of three results for a CustomPaywallFragment, chosen by caseId when the object is
 * called as a no-argument function. Case 0 reads a string extra from the host activity's intent,
 * and case 1 reads a ChatSource from that intent. Any other case navigates to the custom paywall
 * destination.
 */
package app.paywall3

import android.os.Build
import app.chat.items.ChatSource
import app.menu.coroutines.SerializableCompat
import app.core.ResponseFactory
import androidx.navigation.fragment.findNavController as navController
import app.subscription.cancel.navOptionsOf as DialogConfig
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.CustomPaywallFragment
import kotlin.Unit

class CustomPaywallIntentLambda(private val fragment: CustomPaywallFragment, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val activity = fragment.activity
            // Yields null when the fragment has no activity, the activity has no intent, or the
            // extra is absent.
            activity?.intent?.getStringExtra("SHOW_CUSTOM_PAYWALL")
        }
        1 -> {
            val intent = fragment.activity?.intent
            if (intent == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.readSerializable(intent) as ChatSource?
            } else {
                intent.getSerializableExtra("ARGS_SOURCE") as? ChatSource
            }
        }
        else -> {
            // Navigation uses the dialog enter and exit animations for both directions, and the
            // branch returns Unit rather than the navigate result.
            ResponseFactory.navigate(
                fragment.navController(),
                R.id.customPaywallFragment,
                DialogConfig(false, false, -1, false, false, com.dalrivo.technologies.Draleto.R.anim.dialog_enter_anim, com.dalrivo.technologies.Draleto.R.anim.dialog_exit_anim, com.dalrivo.technologies.Draleto.R.anim.dialog_enter_anim, com.dalrivo.technologies.Draleto.R.anim.dialog_exit_anim)
            )
            Unit
        }
    }
}
