/*
 * Provides a four-argument composable callback whose entryType picks one of five bodies: a swipe
 * card sized from dpState, or a dropdown field whose click handler is built from dpState. Each
 * call casts its untyped arguments to the scope, second value and change flags its branch expects.
 * It then decides from those flags and the composer whether it may skip. Otherwise it emits the
 * control and keeps the click handler in the composer's remembered slot so that the handler
 * survives recompositions.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.chart2.ChartStateAction
import app.follow.ui.MutableStateSetter
import app.pending.PendingStateAction
import app.ui.callbacks2.UiStateAction
import group.model.Group
import group.model.Group.Companion.createWithDefaults
import kotlin.jvm.functions.Function4
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

// Content slots of the fullscreen image overlay; each entry type renders one control.
class FullscreenOverlayContent(
    val dpState: MutableState<Any>,
    val entryType: Int
) : Function4<Any, Any, Composer, Any, Unit> {
    /**
     * Each branch casts first, second and third to the types it expects, so arguments of other
     * types throw ClassCastException; the second argument is an Int for entry type 0 and a Boolean
     * elsewhere.
     */
    override fun invoke(first: Any, second: Any, composer: Composer, third: Any) {
        // entryType is fixed per instance, so an instance always renders the same control; values
        // other than 0 to 3 fall to the last branch.
        when (entryType) {
            0 -> {
                val scope = first as LazyItemScope
                val index = second as Int
                val changedFlags = third as Int
                // Skips only when bit 7 is set, bits 0 and 9 are clear (flags masked with 0x281
                // equal 128) and the composer allows skipping. No argument is compared here.
                // Example: flags 128 may skip, while flags 129 mask to 129 and run the body.
                if ((changedFlags and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // dpState must hold a Dp here, otherwise the cast throws; its raw float is
                    // unwrapped and rewrapped as the fifth SwipeCard argument.
                    val dp = (dpState.value as Dp).value
                    app.compose2.ComposeUtils.SwipeCard(
                        true,
                        null,
                        0f,
                        0f,
                        Dp(dp),
                        Group.createWithDefaults(),
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        4046
                    )
                }
            }
            1 -> {
                val scope = first as BoxScope
                val selected = second as Boolean
                val changedFlags = third as Int
                // When bits 1 to 3 are clear, the flags say nothing about scope, so the composer
                // is asked and 4 (changed) or 2 (unchanged) is recorded.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Example: flags 128 with an unchanged scope give 130, and 130 masked with 0x28b
                // stays 130, so it may skip. A changed scope gives 132, which masks to 128 and
                // forces the field to be emitted.
                if ((dirty and 0x28b) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Pins the field to the top centre of the surrounding Box, which is why the
                    // first argument must be a BoxScope.
                    val modifier = with(scope) { Modifier.align(Alignment.TopCenter) }
                    composer.startReplaceGroup(407455379)
                    // The handler is created only when the slot is empty and is not rebuilt while
                    // this group persists, so it keeps the dpState captured on first composition.
                    var onClick = composer.rememberedValue()
                    if (onClick == Composer.Empty) {
                        onClick = UiStateAction(dpState, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val content = ""
                    app.compose.helpers.ComposeUtils.DropdownMenuField(
                        modifier,
                        onClick as () -> Unit,
                        content,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        432,
                        1016
                    )
                }
            }
            2 -> {
                val scope = first as BoxScope
                val selected = second as Boolean
                val changedFlags = third as Int
                if ((changedFlags and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // zIndex 41 draws this field above sibling children with a lower zIndex in the
                    // same parent.
                    val modifier = Modifier.zIndex(41f)
                    composer.startReplaceGroup(-106683974)
                    // Unlike entry type 1, the handler is rebuilt whenever the composer reports
                    // that dpState differs, as well as when the slot is empty.
                    val changed = composer.changed(dpState)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ChartStateAction(dpState, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val content = ""
                    app.compose.helpers.ComposeUtils.DropdownMenuField(
                        modifier,
                        onClick as () -> Unit,
                        content,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        390,
                        1016
                    )
                }
            }
            3 -> {
                val scope = first as BoxScope
                val selected = second as Boolean
                val changedFlags = third as Int
                // Only selected is compared here. Bits 4 to 6 clear mean its state is unknown, so
                // the composer is asked and 32 (changed) or 16 (unchanged) is recorded.
                val dirty = if ((changedFlags and 0x70) == 0) {
                    changedFlags or (if (composer.changed(selected)) 32 else 16)
                } else {
                    changedFlags
                }
                // Example: flags 128 with selected unchanged give 144, which masked with 0x2d1
                // stays 144, so it may skip. A changed selected gives 160, which masks to 128, so
                // the field is re-emitted with its new alpha.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A selected slot draws fully transparent (alpha 0) but stays in the layout;
                    // an unselected one is fully opaque.
                    val modifier = Modifier.zIndex(41f).alpha(if (selected) 0f else 1f)
                    composer.startReplaceGroup(848586581)
                    val changed = composer.changed(dpState)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = MutableStateSetter(dpState, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val content = ""
                    app.compose.helpers.ComposeUtils.DropdownMenuField(
                        modifier,
                        onClick as () -> Unit,
                        content,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        384,
                        1016
                    )
                }
            }
            else -> {
                val scope = first as BoxScope
                val selected = second as Boolean
                val changedFlags = third as Int
                val dirty = if ((changedFlags and 0x70) == 0) {
                    changedFlags or (if (composer.changed(selected)) 32 else 16)
                } else {
                    changedFlags
                }
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same flow as entry type 3, but zIndex 51 places this field above the fields
                    // at level 41, and its handler comes from PendingStateAction.
                    val modifier = Modifier.zIndex(51f).alpha(if (selected) 0f else 1f)
                    composer.startReplaceGroup(168571167)
                    val changed = composer.changed(dpState)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = PendingStateAction(dpState, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val content = ""
                    app.compose.helpers.ComposeUtils.DropdownMenuField(
                        modifier,
                        onClick as () -> Unit,
                        content,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        384,
                        1016
                    )
                }
            }
        }
    }
}
