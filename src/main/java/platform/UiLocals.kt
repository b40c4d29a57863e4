package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager

/** `platform.UiLocals`, the composition locals the platform provides (Compose's CompositionLocalsKt), under the names the compiled callers read. */
object UiLocals {
    /** The focus manager of the composition: [LocalFocusManager]. */
    val focusManager: ProvidableCompositionLocal<FocusManager> get() = LocalFocusManager
}
