/*
 * Composable body with a scope parameter that wraps a child composable in one of three ways chosen
 * by caseIndex. Index 0 builds a row layout node by hand and emits the child between two spacer
 * calls. Index 1 calls the child behind the usual skip check, and any other index leaves the
 * decision to the Composer through shouldExecute. In every branch the child is invoked with
 * changed 0, so it receives no stability bits from this caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import createfood.AnalyticsLogger2 as Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.width
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater

class ContentLambda(
    val caseIndex: Int,
    val content: Function2<Composer, Int, Unit>,
) : Function3<Any?, Composer, Int, Unit> {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Skips only when bit 4 is set, bits 0 and 6 are clear and the composer reports
                // skipping. For example, changed 16 masks to 16 and may skip, while 17 masks to 17
                // and always runs.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row with an 8-wide spacer on each side of the content
                    val modifier = Modifier.Companion
                    val measurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
                    val composerImpl = composer as Composer
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val compositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The node must be started before the Updater calls and the child emission,
                    // and ended after them, so the spacers and content become its children. When
                    // not inserting, useNode reuses the existing node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    val spacing = 8f
                    Spacer.spacer(composer, modifier.width(spacing.dp))
                    content.invoke(composer, 0)
                    Spacer.spacer(composer, modifier.width(spacing.dp))
                    composerImpl.endNode()
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
            }
            else -> {
                // shouldRun is false only when bit 4 is set and bit 0 is clear. For example, 16
                // gives false, while 0 and 17 give true; bit 0 is passed on separately.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    content.invoke(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
