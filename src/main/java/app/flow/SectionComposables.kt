/*
 * Holds shared animation and size values plus a composable that places caller content in a box
 * aligned to the column's horizontal center and wrapped by a tooltip box built around a string
 * resource. Title runs as a restart group, emits a single layout node by hand and hands
 * TitleRestartAction to the restart scope so this group can be recomposed on its own with the same
 * content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.text.TitleText
import com.dalrivo.technologies.Draleto.R
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable

object SectionComposables {
    /**
     * Float tween lasting 300 ms at constant speed and starting at once.
     */
    val tweenSpec: TweenSpec<Float> = tween(
        durationMillis = 300, delayMillis = 0,
        easing = LinearEasing
    )
    val defaultDimension: Float = 22f

    // Centered box whose content shows the title as a tooltip
    @JvmStatic
    fun Title(content: ComposableLambda, composer: Composer, changed: Int) {
        (@Composable {
        composer.startRestartGroup(1033612924)
        // The body runs unless changed masked with 0x13 equals 18 and shouldExecute lets the
        // composer skip; a skipped body keeps the previous node.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // The string is read through LocalContext each time the body executes.
            val text = composer.consume(LocalContext).resources.getString(R.string.all_api_providers)
            val alignment = Alignment.CenterHorizontally
            // The align modifier from ColumnScopeInstance only takes effect when the parent lays
            // out as a column.
            val modifier = with(ColumnScopeInstance) { Modifier.align(alignment) }
            // Box policy with TopStart alignment and no propagated minimum constraints lays out
            // the tooltip box.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // As with other hand-built nodes, the key hash is written only on insertion or when it
            // changed.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The TitleText lambda built from the string and the caller's content both go to
            // tooltipBox, together with a remembered position provider and tooltip state.
            TooltipBoxes.tooltipBox(
                TooltipPositions.rememberPositionProvider(0.0f, composer, 390, 2),
                rememberComposableLambda(2059851063, true, TitleText(text, 7)),
                TooltipBoxes.rememberTooltipState(0, composer, 7),
                null,
                false,
                content,
                composer,
                100663344,
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // endRestartGroup returns null when nothing read here can invalidate the group; otherwise
        // the scope is given a TitleRestartAction built from content and changed.
        composer.endRestartGroup()?.updateScope(TitleRestartAction(content, changed, 0))
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
