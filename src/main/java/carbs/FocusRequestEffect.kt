package carbs

import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of UiHelpersKt's CustomCarbsTargetSheet (a LaunchedEffect keyed on Unit, so it runs once when the
 * sheet opens), in the compiled creation form (the requester and a null completion): moves focus to the carbs field
 * that [focusRequester] is attached to (guess from the name).
 */
@Suppress("UNUSED_PARAMETER")
fun FocusRequestEffect(
    focusRequester: FocusRequester,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    focusRequester.requestFocus()
}
