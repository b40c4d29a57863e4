package app.compose.actions

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.jvm.internal.Ref

/** PointerInputEventHandler adapter delegating to DateSelectionHandler, then waiting until cancelled. */
class GestureInputHandler(
    @JvmField val pageState: MealSuggestionBottomSheet,
    @JvmField val items: List<*>,
    @JvmField val resultRef: Ref.ObjectRef<*>,
    @JvmField val params: ComposeParams,
    @JvmField val onTap: X0.i0_2<*>,
    @JvmField val onLongPress: X0.i0_2<*>,
    @JvmField val onDrag: X0.i0_2<*>,
    @JvmField val onRelease: X0.i0_2<*>,
    @JvmField val onScroll: X0.i0_2<*>,
    @JvmField val onZoom: X0.i0_2<*>,
    @JvmField val onFocus: X0.i0_2<*>,
    @JvmField val scope: jm.F_2,
    @JvmField val onSwipe: X0.i0_2<*>,
    @JvmField val onHover: X0.i0_2<*>,
    @JvmField val onDismiss: X0.i0_2<*>,
    @JvmField val onConfirm: X0.i0_2<*>,
    @JvmField val onCancel: X0.i0_2<*>,
) : PointerInputEventHandler {
    /**
     * Passes the captured state and callbacks on unchanged, with a trailing null as the last
     * argument, so DateSelectionHandler receives them in constructor order.
     */
    public override suspend fun H1.B_2.invoke() {
        (this as H1.U_2).i1(
            DateSelectionHandler(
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
        // Suspends until the pointer-input scope is cancelled, so this handler stays active for as
        // long as the modifier is attached.
        jm.Q_2.a()
    }
}
