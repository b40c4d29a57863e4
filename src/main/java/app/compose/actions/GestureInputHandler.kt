/*
 * Runs one pointer-event block built by dateSelectionBlock from the seventeen captured values plus
 * a trailing null. The sheet, item list, result reference, params, coroutine scope and
 * MutableState holders are only forwarded and never read in this class. Any gesture handling
 * therefore happens inside that block.
 */
package app.compose.actions

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.awaitCancellation
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** PointerInputEventHandler adapter delegating to DateSelectionHandler, then waiting until cancelled. */
class GestureInputHandler(
    @JvmField val pageState: MealSuggestionBottomSheet,
    @JvmField val items: List<*>,
    @JvmField val resultRef: Ref.ObjectRef<*>,
    @JvmField val params: ComposeParams,
    @JvmField val onTap: MutableState<*>,
    @JvmField val onLongPress: MutableState<*>,
    @JvmField val onDrag: MutableState<*>,
    @JvmField val onRelease: MutableState<*>,
    @JvmField val onScroll: MutableState<*>,
    @JvmField val onZoom: MutableState<*>,
    @JvmField val onFocus: MutableState<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val onSwipe: MutableState<*>,
    @JvmField val onHover: MutableState<*>,
    @JvmField val onDismiss: MutableState<*>,
    @JvmField val onConfirm: MutableState<*>,
    @JvmField val onCancel: MutableState<*>,
) : PointerInputEventHandler {
    /**
     * The pointerInput modifier runs this in its own coroutine, which is cancelled when the
     * modifier leaves the composition or its keys change.
     */
    public override suspend fun PointerInputScope.invoke() {
        // This returns once the block finishes, after which this handler reads no further pointer
        // events.
        awaitPointerEventScope(
            dateSelectionBlock(
                pageState,
                items,
                resultRef,
                params,
                onTap,
                onLongPress,
                onDrag,
                onRelease,
                onScroll,
                onZoom,
                onFocus,
                scope,
                onSwipe,
                onHover,
                onDismiss,
                onConfirm,
                onCancel,
                null,
            ),
        )
        // This suspends forever after the block returns, so the call ends only by throwing
        // CancellationException when the handler's coroutine is cancelled.
        awaitCancellation()
    }
}
