/*
 * Logs the start of group creation to analytics, then runs the create callback, as a no-argument
 * function value.
 */
package app.groups.coroutines

import android.os.Bundle
import app.groups.coroutines.GroupFeedViewModel as SocialSearchViewModel
import app.segmented.ActionInvoker

class GroupCreateClickAction(
    private val viewModel: SocialSearchViewModel,
    private val onCreate: ActionInvoker,
    // 0: started from the card, otherwise from the button
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        // Only the logged source differs: variant 0 sends "Card", and any other value, such as 1
        // or -1, sends "Button". Both branches then call onCreate.
        when (variant) {
            0 -> {
                // The Bundle holds just the source key; the event name goes in as the second
                // argument.
                viewModel.analytics.logEvent(
                    Bundle().apply {
                        putString("source", "Card")
                    },
                    "groupCreateStart"
                )

                onCreate.invoke()
            }

            else -> {
                viewModel.analytics.logEvent(
                    Bundle().apply {
                        putString("source", "Button")
                    },
                    "groupCreateStart"
                )

                onCreate.invoke()
            }
        }
    }

}
