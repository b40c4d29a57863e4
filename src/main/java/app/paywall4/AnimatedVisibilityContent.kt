/*
 * Draws the body of an AnimatedVisibility block as a horizontally padded column of
 * PaywallComposables2.Icon rows: two rows in mode 0, three otherwise. Each branch remembers a
 * HeightUpdateAction keyed on the current density and attaches it through onSizeChanged, so the
 * column's measured size reaches optionHeightState. The column node is emitted by hand: a reusable
 * node is started, created or reused, given its measure policy, locals, key hash and modifier,
 * filled with rows and closed with endNode, and that sequence must stay balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import app.ui.callbacks2.HeightUpdateAction

import android.content.Context

import com.dalrivo.technologies.Draleto.refactor.core.bases.ChatItemHelper

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class AnimatedVisibilityContent(val density: Density, val optionHeightState: MutableState<Dp>, val context: Context, val mode: Int) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, unused: Int) {
        // Both branches run the same steps and differ only in the replace-group key, the number
        // passed to HeightUpdateAction and the rows emitted.
        when (mode) {
            0 -> {
                val modifier = Modifier.padding(horizontal = 31.5f.dp)
                val composerImpl = composer as Composer
                // The replace group gives the remembered callback a fixed slot, so rememberedValue
                // on recomposition reads back the same object; startReplaceGroup and
                // endReplaceGroup must stay paired.
                composerImpl.startReplaceGroup(1410558977)
                val density = density
                val changed = composerImpl.changed(density)
                var callback: Any? = composerImpl.rememberedValue()
                // The callback is rebuilt when density differs from the value stored last time, or
                // when the slot is still Composer.Empty on first composition, so the size listener
                // never converts with an old density.
                if (changed || callback == Composer.Empty) {
                    callback = HeightUpdateAction(density, optionHeightState, 27)
                    composerImpl.updateRememberedValue(callback)
                }
                @Suppress("UNCHECKED_CAST")
                val onSize = callback as Function1<IntSize, Unit>
                composerImpl.endReplaceGroup()
                val sized = modifier.onSizeChanged(onSize as (IntSize) -> Unit)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                // Key hash, current locals and the materialized modifier are read before the node
                // opens, then written into it by the Updater calls below.
                val hashCode = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val compositionContext = composerImpl.currentCompositionLocalMap
                val sizedModifier = composerImpl.materialize(sized)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                // Creates the column node on first composition, reuses it afterwards
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // These writes target the node just created or reused, so they must come after
                // createNode or useNode and before any row is emitted.
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composerImpl).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(sizedModifier, ComposeUiNode.SetModifier)
                // The first row passes true and a color read from resources through LocalContext;
                // strings and color are looked up again on every composition.
                PaywallComposables2.Icon(2131233359, composerImpl.consume(LocalContext).resources.getString(2132086423), composerImpl.consume(LocalContext).resources.getString(2132086424), true, Color(composerImpl.consume(LocalContext).getColor(2131100401)), 0f, composerImpl, 3072, 32)
                // The last row formats its subtitle with the text localizedText gives for
                // ChatItemHelper.ofValue(3) in the captured context, and passes false with a zero
                // color value.
                PaywallComposables2.Icon(2131233356, composerImpl.consume(LocalContext).resources.getString(2132086417), composerImpl.consume(LocalContext).resources.getString(2132086418, *(arrayOf<Any>(PaywallComposables2.localizedText(ChatItemHelper.ofValue(3), context)))), false, 0L, 0f, composerImpl, 3072, 48)
                // Closes the node opened by startReusableNode; the Icon rows emitted above become
                // its children.
                composerImpl.endNode()
            }
            else -> {
                val modifier = Modifier.padding(horizontal = 31.5f.dp)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(1410613057)
                val density = density
                val changed = composerImpl.changed(density)
                var callback: Any? = composerImpl.rememberedValue()
                if (changed || callback == Composer.Empty) {
                    // Same remembered-callback pattern as the first branch, under its own group
                    // key so the two branches never share a slot.
                    callback = HeightUpdateAction(density, optionHeightState, 28)
                    composerImpl.updateRememberedValue(callback)
                }
                @Suppress("UNCHECKED_CAST")
                val onSize = callback as Function1<IntSize, Unit>
                composerImpl.endReplaceGroup()
                val sized = modifier.onSizeChanged(onSize as (IntSize) -> Unit)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val hashCode = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val compositionContext = composerImpl.currentCompositionLocalMap
                val sizedModifier = composerImpl.materialize(sized)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composerImpl).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(sizedModifier, ComposeUiNode.SetModifier)
                // Three rows here: the first two pass true with colors from resources, and the
                // last again formats its subtitle with the localized ChatItemHelper text and
                // passes false with a zero color.
                PaywallComposables2.Icon(2131233359, composerImpl.consume(LocalContext).resources.getString(2132088323), composerImpl.consume(LocalContext).resources.getString(2132086425), true, Color(composerImpl.consume(LocalContext).getColor(2131100010)), 0f, composerImpl, 3072, 32)
                PaywallComposables2.Icon(2131233358, composerImpl.consume(LocalContext).resources.getString(2132086409), composerImpl.consume(LocalContext).resources.getString(2132086410), true, Color(composerImpl.consume(LocalContext).getColor(2131100401)), 0f, composerImpl, 3072, 32)
                PaywallComposables2.Icon(2131233356, composerImpl.consume(LocalContext).resources.getString(2132086411), composerImpl.consume(LocalContext).resources.getString(2132086412, *(arrayOf<Any>(PaywallComposables2.localizedText(ChatItemHelper.ofValue(3), context)))), false, 0L, 0f, composerImpl, 3072, 48)
                // Without this endNode the composer's node stack is left unbalanced.
                composerImpl.endNode()
            }
        }
    }
}
