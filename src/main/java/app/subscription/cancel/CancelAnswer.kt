package app.subscription.cancel

import androidx.annotation.StringRes
import com.dalrivo.technologies.Draleto.R

/**
 * The reasons the cancellation form (CancelSubscriptionFormFragment) offers, in display order.
 * A reason with [hasOwnInput] shows its own text field; [needsComment] shows the shared comment
 * field, which must then be filled ([CancelFormClickListener]).
 */
enum class CancelAnswer(@StringRes val labelRes: Int, val hasOwnInput: Boolean = false, val needsComment: Boolean = false) {
    OFFER(R.string.cancel_form_click_listener_on_click),
    DETAIL(R.string.cancel_form_click_listener_on_click_2, hasOwnInput = true),
    MISSING_FOOD(R.string.cancel_form_click_listener_on_click_3, hasOwnInput = true),
    OTHER(R.string.cancel_form_click_listener_on_click_5, needsComment = true),
}
