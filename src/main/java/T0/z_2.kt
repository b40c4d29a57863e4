package T0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * `T0.z_2`, built from (tooltip state, null) and launched by ActionRunner kind 14 while the tooltip
 * is visible: a copy of Material 3's internal TooltipPopup dismiss action
 * (`scope.launch { state.dismiss() }`), handing on to the public [TooltipState.dismiss].
 * The continuation argument is the compiled form's and is not used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun z_2(state: TooltipState, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { state.dismiss() }
