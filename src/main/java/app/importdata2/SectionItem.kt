/*
 * Renders one labelled section row, and kind picks the variant. Kinds 0, 1 and 3, and any other
 * value, build a full-width column node by hand. They put the label in it as 16sp start-aligned
 * text coloured from colorProvider, then end with spacerAndEnd. These variants differ only in
 * spacer size, font resource and pointer handler. Kind 2 instead emits one centred 22sp text
 * padded 60dp on each side. Every call casts its three untyped arguments and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.importdata2

import app.calendar.selection.AddedSugarsProperty
import app.gestures.SectionPointerInput
import createfood.AnalyticsLogger2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.style.TextAlign

/**
 * label is the text every kind shows, and colorProvider.e() is called afresh on each run of a
 * branch to get that text's colour.
 */
class SectionItem(
    private val kind: Int,
    private val colorProvider: Yc.d_2,
    private val label: String,
) : Function3<Any, Any, Any, Any> {

    /**
     * Arguments must be the scope, a Composer and a numeric flag word, in that order; any other
     * type throws ClassCastException at the cast.
     */
    override operator fun invoke(
        first: Any,
        second: Any,
        third: Any,
    ): Any {
        // Any kind outside 0 to 3, negative values included, takes the else branch and still
        // renders a row.
        when (this.kind) {
            0 -> {
                val scope = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // Skips only when the flags masked by 0x51 give exactly 16 and the composer is
                // skipping; 0x10 and 0x12 both mask to 0x10 and may skip, while 0x11 masks to 0x11
                // and forces the body to run.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    // Top arrangement with Start alignment stacks the children vertically from the
                    // top-left corner.
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    // Long.hashCode folds the 64-bit composite key into an Int by XOR-ing its two
                    // halves; a key of 0x1_00000002 becomes 1 xor 2 = 3.
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves composed modifiers against this composer's locals, so
                    // the node receives a plain modifier chain.
                    val materialized = composer.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Must come before the node is created or reused and before any Updater call,
                    // because those calls act on the node opened here.
                    composerImpl.startReusableNode()
                    // While inserting, on the first composition of this slot, a fresh node is
                    // built from ComposeUiNode.Constructor. On recomposition the existing node is
                    // taken with useNode instead, which keeps the slot table and the node tree
                    // aligned.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // set re-applies a value only when the node is new or the value differs from
                    // the remembered one, so an unchanged policy, locals, key hash or modifier
                    // costs nothing on recomposition.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // init runs its block only once, when the node is first inserted.
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val fontSize = 16.sp
                    val textColor = this.colorProvider.e()
                    // The font comes from an integer resource id; kinds 0 and 1 and the else
                    // branch share one id, while kinds 2 and 3 use another.
                    val fonts = listOf(Font(2131296269))
                    val fontFamily = FontFamily(fonts)
                    val textAlign = TextAlign.Start
                    (@Composable { Text(this.label, color = textColor, fontSize = fontSize, fontFamily = fontFamily, textAlign = textAlign) } as (Composer, Int) -> Unit)(composer, 0)
                    // This branch makes no endNode call of its own. The composer, the bare
                    // Modifier and 20 go to spacerAndEnd, which is the last step before returning.
                    AnalyticsLogger2.spacerAndEnd(20, composer, composerImpl, modifier, true)
                }
                return Unit
            }
            1 -> {
                val scope = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val fontSize = 16.sp
                    val textColor = this.colorProvider.e()
                    val fonts = listOf(Font(2131296269))
                    val fontFamily = FontFamily(fonts)
                    val textAlign = TextAlign.Start
                    (@Composable { Text(this.label, color = textColor, fontSize = fontSize, fontFamily = fontFamily, textAlign = textAlign) } as (Composer, Int) -> Unit)(composer, 0)
                    // The only difference from kind 0 is that spacerAndEnd gets 10 instead of 20.
                    AnalyticsLogger2.spacerAndEnd(10, composer, composerImpl, modifier, true)
                }
                return Unit
            }
            2 -> {
                // Kind 2 expects an AnimatedVisibilityScope, not a LazyItemScope, and composes its
                // text directly without building a column node.
                val scope = first as AnimatedVisibilityScope
                val composer = second as Composer
                (third as Number).toInt()
                // Full width minus 60dp on each side, so the centred text wraps inside a narrower
                // band.
                val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 60.dp)
                val fontSize = 22.sp
                val fontFamily = FontFamily(Font(2131296271))
                val textColor = this.colorProvider.e()
                // The style carries the colour, the 22sp size and the font family; the remaining
                // arguments are fixed values passed by position.
                val style = TextStyle(textColor, fontSize, null, fontFamily, 0L, null, 3, 0, 0L, null, null, 16744412)
                val textAlign = TextAlign.Center
                (@Composable { Text(this.label, modifier = modifier, textAlign = textAlign, style = style) } as (Composer, Int) -> Unit)(composer, 0)
                return Unit
            }
            3 -> {
                // Kind 3 matches kind 0 except for the pointer handler and the font id.
                val scope = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The constant key true means a key change never restarts the pointer-input
                    // block, so SectionPointerInput keeps one gesture coroutine for the life of
                    // the node. The handler covers the whole full-width column.
                    val withPointerInput = modifier.fillMaxWidth(1.0f).pointerInput(true, SectionPointerInput as PointerInputEventHandler)
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    // The pointer-input modifier is materialized onto the column, while
                    // spacerAndEnd below is given the bare Modifier without the handler.
                    val materialized = composer.materialize(withPointerInput)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val fontSize = 16.sp
                    val textColor = this.colorProvider.e()
                    val fonts = listOf(Font(2131296271))
                    val fontFamily = FontFamily(fonts)
                    val textAlign = TextAlign.Start
                    (@Composable { Text(this.label, color = textColor, fontSize = fontSize, fontFamily = fontFamily, textAlign = textAlign) } as (Composer, Int) -> Unit)(composer, 0)
                    AnalyticsLogger2.spacerAndEnd(20, composer, composerImpl, modifier, true)
                }
                return Unit
            }
            else -> {
                val scope = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The else branch builds the same row as kind 3, but with the
                    // AddedSugarsProperty handler and the font id shared with kind 0.
                    val withPointerInput = modifier.fillMaxWidth(1.0f).pointerInput(true, AddedSugarsProperty as PointerInputEventHandler)
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(withPointerInput)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val fontSize = 16.sp
                    val textColor = this.colorProvider.e()
                    val fonts = listOf(Font(2131296269))
                    val fontFamily = FontFamily(fonts)
                    val textAlign = TextAlign.Start
                    (@Composable { Text(this.label, color = textColor, fontSize = fontSize, fontFamily = fontFamily, textAlign = textAlign) } as (Composer, Int) -> Unit)(composer, 0)
                    AnalyticsLogger2.spacerAndEnd(20, composer, composerImpl, modifier, true)
                }
                return Unit
            }
        }
    }
}
