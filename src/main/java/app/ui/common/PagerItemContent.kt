/*
 * Draws one page of a picker pager. The page number is mapped to a list item, and a centered box
 * layout node is emitted with the item's height and full width. The item's text is drawn inside
 * that node. The node calls must run in this order: start the node, create or reuse it, set its
 * properties, emit its children, then end it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.common

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import theme.ThemeColorsKt
import unnamed.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerScope

class PagerItemContent(
    val `$infiniteScroll`: Boolean,
    val `$itemsList`: List<Any>,
    val `$itemSpacing`: Float,
    val `$itemToText`: (Any) -> String
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(p0: PagerScope, p1: Int, p2: Composer, p3: Int) {
        // With infinite scroll, page 12 of 5 items maps to item 2; otherwise, pages past the end
        // clamp to the last item.
        val itemIndex = if (`$infiniteScroll`) {
            val size = `$itemsList`.size
            ((p1 % size) + size) % size
        } else {
            p1.coerceIn(0, (`$itemsList`).lastIndex)
        }
        // itemSpacing is used as the row height in dp, so 48f gives a 48.dp tall, full-width row.
        val itemModifier: Modifier = Modifier.height((`$itemSpacing`).dp).fillMaxWidth(1f)

        // Layout node with centered content holding the item text
        val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val composer = p2 as Composer
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier: Modifier = p2.materialize(itemModifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        // A new node is created only while the composer is inserting; on recomposition, the
        // existing node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Updater.set writes to the node only when it is inserting or when the value differs from
        // the stored one, so these calls can run on every composition.
        Updater<ComposeUiNode>(p2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(p2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(p2).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(p2).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(p2).set(materializedModifier, ComposeUiNode.SetModifier)

        val text = `$itemToText`(`$itemsList`[itemIndex])
        val color = ThemeColorsKt.themeColor(p2, 2131099869)
        val fontWeight = TextStyle.Default
        (@Composable { Text(text, color = color, style = TextStyles.pickerItemStyle()) } as (Composer, Int) -> Unit)(p2, 0)
        composer.endNode()
    }
}
