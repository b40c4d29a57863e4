/*
 * Holds an annotated string whose ranges are rewritten once at construction, and renders each
 * non-empty range as a clickable, hover-aware box drawn through a graphics layer. RenderSegments
 * walks the ranges of the text, keeps per-segment interaction sources and click handlers in the
 * composer, and for links that declare any style starts an interaction collector and hands the
 * current interaction bits and styles to RenderSpanOverlay. RenderSpanOverlay compares those keys
 * in a movable group and restarts a DisposableEffect whenever they, the update block or this
 * instance change. clampRange cuts a range at an offset taken from a text layout.
 */
package app.ui.lambdas

import app.common.CapturingLambda
import app.shared.SelectorLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.interaction.MutableInteractionSource

class AnnotatedTextField(initialText: AnnotatedString) {

    @JvmField
    val state = mutableStateOf(null)

    /**
     * Built once in init; RenderSegments reads its ranges on every composition.
     */
    @JvmField
    var text: AnnotatedString

    @JvmField
    val measuredSizes: SnapshotStateList<Any?>

    /**
     * Each builder range, after a(Int.MIN_VALUE) is called on it, goes through SelectorLambda(16),
     * which returns a list; every returned range is copied into a new Y1.c_2 keeping item, start,
     * end and tag, so one input range may become zero, one or several.
     */
    init {
        val transform = SelectorLambda(16)
        val builder = AnnotatedString.Builder(initialText)
        val ranges = builder.c
        val modifiedText = ArrayList<Y1.c_2>(ranges.size)
        for (i in 0 until ranges.size) {
            val subRanges = transform.invoke((ranges[i] as Y1.c_2).a(Int.MIN_VALUE)) as List<*>
            val items = ArrayList<Y1.c_2>(subRanges.size)
            for (j in 0 until subRanges.size) {
                val sub = subRanges[j] as AnnotatedString.Range<*>
                items.add(Y1.c_2(sub.item, sub.start, sub.end, sub.tag))
            }
            modifiedText.addAll(items)
        }
        // Clearing first makes addAll replace instead of append, so toAnnotatedString sees only
        // the rewritten ranges.
        ranges.clear()
        ranges.addAll(modifiedText)
        text = builder.toAnnotatedString()
        measuredSizes = SnapshotStateList()
    }

    fun RenderSegments(composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1154651354)
        // A changed instance sets 4 and an unchanged one 2; the body is skipped only when the low
        // two bits read 2 and no forced recomposition is pending.
        val dirty = (if (composerImpl.changedInstance(this)) 4 else 2) or changed
        if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // The handler read from this composition local is captured by every click action
            // below.
            val handler = composerImpl.consume(O1.l0_2.r) as O1.Y_2
            val currentText = text
            val segments = currentText.a(currentText.text.length)
            for (idx in 0 until segments.size) {
                val segment = segments[idx] as AnnotatedString.Range<*>
                // Empty segments still open and close a replace group with key 716130110, so group
                // structure stays aligned with the segment list.
                if (segment.start != segment.end) {
                    composerImpl.startReplaceGroup(725478935)
                    var source = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (source === empty) {
                        source = g4.f_2.r(composerImpl)
                    }
                    val interactionSource = source as MutableInteractionSource
                    // Each segment gets a graphics layer from CapturingTransform kind 4 and this
                    // segment; remembered semantics and a LinkModifierElement built from
                    // CapturingLambda kind 1 are chained onto it before the clickable wrapper.
                    val segmentModifier = Modifier.graphicsLayer(CapturingTransform(4, this, segment))
                    var semantics = composerImpl.rememberedValue()
                    if (semantics === empty) {
                        semantics = SelectorLambda(17)
                        composerImpl.updateRememberedValue(semantics)
                    }
                    val clickableArea = k0.y_2.m(
                        segmentModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit)
                            .then(LinkModifierElement(CapturingLambda(1, this, segment))),
                        interactionSource
                    )
                    val hoverArea = H1.v_2.g(clickableArea, H1.v_2.c)
                    // The click action is rebuilt when this instance, the segment or the handler
                    // changes, so the click never keeps an older handler.
                    val invalid = composerImpl.changedInstance(this) or composerImpl.changed(segment) or composerImpl.changedInstance(handler)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = TripleAction(this, segment, handler, 0)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    (@Composable { Box(app.flows.I_2.d(hoverArea, interactionSource, false, null, onClick as Function0<Unit>, 508)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Every non-empty range is cast to LinkAnnotation, so any other item type
                    // fails here.
                    val annotation = segment.item as LinkAnnotation
                    val styles = annotation.styles
                    // Interaction tracking is set up only when at least one of the four styles
                    // exists; otherwise the empty group keyed 716130110 keeps the slot table
                    // shape.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        composerImpl.startReplaceGroup(726303039)
                        var interaction = composerImpl.rememberedValue()
                        if (interaction === empty) {
                            // The state and the collector are remembered once per slot, and the
                            // collector is launched with key Unit, so it starts once and lives as
                            // long as the group.
                            interaction = LinkInteractionState(interactionSource)
                            composerImpl.updateRememberedValue(interaction)
                        }
                        val interactionState = interaction as LinkInteractionState
                        var collector = composerImpl.rememberedValue()
                        if (collector === empty) {
                            collector = InteractionCollector(interactionState, null)
                            composerImpl.updateRememberedValue(collector)
                        }
                        (@Composable { LaunchedEffect(Unit, (collector as Function2<Any?, Any?, Any?>) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                        // Each interaction kind is one bit of the state's flags
                        val stateBit2 = (interactionState.states.g() and 2) != 0
                        val states = interactionState.states
                        val stateBit1 = (states.g() and 1) != 0
                        val stateBit4 = (states.g() and 4) != 0
                        val style1 = annotation.styles?.style
                        val style2 = annotation.styles?.focusedStyle
                        val style3 = annotation.styles?.hoveredStyle
                        val style4 = annotation.styles?.pressedStyle
                        // The three bits and four styles form the effect keys; a change in any of
                        // them restarts the overlay's DisposableEffect.
                        val keys = arrayOf<Any?>(stateBit2, stateBit1, stateBit4, style1, style2, style3, style4)
                        // The update block depends only on this instance and the segment, because
                        // the interaction state itself is remembered.
                        val keysChanged = composerImpl.changedInstance(this) or composerImpl.changed(segment)
                        var update = composerImpl.rememberedValue()
                        if (keysChanged || update === empty) {
                            update = TripleCallback(this, segment, interactionState, 4)
                            composerImpl.updateRememberedValue(update)
                        }
                        // Shifting dirty left by 6 and masking with 0x380 moves this instance's
                        // flag into the slot RenderSpanOverlay reads for this: 4 shl 6 = 256
                        // (changed) and 2 shl 6 = 128 (same).
                        RenderSpanOverlay(keys, update as Function1<*, *>, composerImpl, (dirty shl 6) and 0x380)
                    } else {
                        composerImpl.startReplaceGroup(716130110)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(716130110)
                }
                composerImpl.endReplaceGroup()
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        // The restart block lets Compose rerun this function alone, with the same changed flags,
        // when state it read changes.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(RestartBlock(this, changed, 2))
        }
    }

    fun RenderSpanOverlay(keys: Array<Any?>, block: Function1<*, *>, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-2083052099)
        // Bits 0x30 describe block: if the caller left them unset, 32 (changed) or 16 (same) is
        // filled in; bits 0x180 do the same for this with 256 or 128.
        val dirtyBlock = if ((changed and 0x30) == 0) {
            (if (composerImpl.changedInstance(block)) 32 else 16) or changed
        } else {
            changed
        }
        val dirtyThis = if ((changed and 0x180) == 0) {
            dirtyBlock or (if (composerImpl.changedInstance(this)) 256 else 128)
        } else {
            dirtyBlock
        }
        // Keys are compared inside a movable group keyed by their count; any changed key ORs in 4,
        // and when none of 0xe is set, 2 marks the keys unchanged.
        composerImpl.startMovableGroup(-358306546, keys.size)
        var dirty = dirtyThis or (if (composerImpl.changed(keys.size)) 4 else 0)
        for (key in keys) {
            dirty = dirty or (if (composerImpl.changedInstance(key)) 4 else 0)
        }
        composerImpl.endReplaceGroup()
        if ((dirty and 0xe) == 0) {
            dirty = dirty or 2
        }
        // Mask 0x93 is 147; the body is skipped only when the result is exactly 146 (2 + 16 +
        // 128): keys unchanged, block same, this same and no forced bit 1.
        if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // The block is put before the keys so the DisposableEffect also restarts when a new
            // block instance arrives.
            val allKeys = arrayOf<Any?>(block, *keys)
            val invalid = composerImpl.changedInstance(this) or ((dirty and 0x70) == 32)
            var effect = composerImpl.rememberedValue()
            if (invalid || effect === Composer.Empty) {
                effect = PairCallback(this, block, 1)
                composerImpl.updateRememberedValue(effect)
            }
            (@Composable { DisposableEffect(*allKeys, effect = (effect as Function1<Any?, Any?>) as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composerImpl, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart block keeps keys and block so a recomposition of this scope alone reruns
            // with the same arguments.
            scope.updateScope(KeyedRestartBlock(changed, 0, this, keys, block))
        }
    }

    companion object {
        @JvmStatic
        fun clampRange(range: AnnotatedString.Range<*>, layout: TextLayoutResult): AnnotatedString.Range<*>? {
            // Returns a copy whose end is at most the offset computed from the layout, or null
            // when the range starts at or past it; e.g. with offset 10, 4..15 becomes 4..10 and
            // 12..15 gives null.
            val lineLayout = layout.b_2
            val maxOffset = lineLayout.c(lineLayout.f - 1, false)
            if (range.start < maxOffset) {
                return range.copy(end = Math.min(range.end, maxOffset))
            }
            return null
        }
    }
}
