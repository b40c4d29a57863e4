package S0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * `S0.Y1_2`, built from (sheet state, null) and launched by ActionRunner kind 1 once the sheet's
 * anchored state accepts Expanded: a copy of Material 3's private ModalBottomSheetContent expand
 * action (`scope.launch { sheetState.expand() }`), handing on to the public [SheetState.expand].
 * The continuation argument is the compiled form's and is not used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Y1_2(sheetState: SheetState, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { sheetState.expand() }
