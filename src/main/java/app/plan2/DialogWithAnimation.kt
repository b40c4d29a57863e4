/*
 * Draws one of four closable dialogs, picked by switchIndex, as composable content that receives
 * the animated close callback as its argument. Each branch shows its dialog when isVisible is
 * true. Each branch also gets a close action from rememberClose under its own group key and action
 * index. The callback's change bits are completed and tested first, so an unchanged callback can
 * skip the whole call.
 */
package app.plan2

import app.plan2.DismissibleDialog
import app.plan2.EmptyPlanBanner
import app.plan2.ClosableOverlay
import app.plan2.AnimatedCloseDialog
import app.meal.ui2.ChartEventHandler
import androidx.compose.runtime.Composer

class DialogWithAnimation(
    private val isVisible: Boolean,
    private val scope: ChartEventHandler,
    private val switchIndex: Int
) : Function3<() -> Unit, Composer, Int, Unit> {
    // Remembers the close action keyed on the handler, inside its own replaceable group.
    private fun rememberClose(composer: Composer, groupKey: Int, actionIndex: Int): () -> Unit {
        composer.startReplaceableGroup(groupKey)
        val changed = composer.changedInstance(scope)
        var close = composer.rememberedValue()
        // Rebuilds the action when changedInstance sees a different handler, so a remembered
        // action never keeps pointing at an earlier scope.
        if (changed || close === Composer.Empty) {
            close = ChartEventAction(scope, actionIndex)
            composer.updateRememberedValue(close)
        }
        @Suppress("UNCHECKED_CAST")
        val onClose = close as () -> Unit
        composer.endReplaceableGroup()
        return onClose
    }

    override fun invoke(onCloseWithAnimation: () -> Unit, composer: Composer, intValue: Int) {
        var value = intValue
        // When the caller left the callback's bits 1 to 3 unset, asks the composer: 4 marks it
        // changed, 2 marks it the same.
        if (value and 0xe == 0) {
            value =
                value or if (composer.changed(onCloseWithAnimation)) 4 else 2
        }
        // Example: intValue 16 with an unchanged callback becomes 18, and 18 and 0x5b is 18, so a
        // skipping composer jumps to the group end; a changed callback gives 20, which masks to 16
        // and draws.
        if (value and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (switchIndex) {
                0 -> {
                    // Shift example: value 20 shifted left 9 and masked with 0x1c00 leaves 2048,
                    // moving the callback's state bits into the slot of the dialog's fourth
                    // parameter.
                    EmptyPlanBanner(
                        modifier = null,
                        showDialog = isVisible,
                        onClose = rememberClose(composer, 1471585286, 14),
                        onCloseWithAnimation = onCloseWithAnimation,
                        composer = composer,
                        changed = value shl 9 and 0x1c00
                    )
                }
                1 -> {
                    AnimatedCloseDialog(
                        modifier = null,
                        showDialog = isVisible,
                        onClose = rememberClose(composer, 1471653665, 16),
                        onCloseWithAnimation = onCloseWithAnimation,
                        composer = composer,
                        changed = value shl 9 and 0x1c00
                    )
                }
                2 -> {
                    DismissibleDialog(
                        modifier = null,
                        showDialog = isVisible,
                        onClose = rememberClose(composer, 1471723077, 18),
                        onCloseWithAnimation = onCloseWithAnimation,
                        composer = composer,
                        changed = value shl 9 and 0x1c00
                    )
                }
                else -> {
                    // Every index outside 0 to 2, negative ones included, falls through to
                    // ClosableOverlay.
                    ClosableOverlay(
                        modifier = null,
                        showDialog = isVisible,
                        onClose = rememberClose(composer, 1471511786, 20),
                        onCloseWithAnimation = onCloseWithAnimation,
                        composer = composer,
                        changed = value shl 9 and 0x1c00
                    )
                }
            }
        }
    }
}
