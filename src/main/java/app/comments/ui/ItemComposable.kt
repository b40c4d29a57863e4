/*
 * Draws one of three small list or menu pieces, chosen by type: a centered 24 dp progress
 * indicator, a bottom spacer sized to the larger of the navigation-bar and keyboard insets, or a
 * dropdown row with an optional tinted icon and a label. invoke takes an item in p1, which only
 * the row reads, the Composer in p2, and changed flags in p3, which only the first two types read
 * in order to decide whether to skip. The indicator and the row emit their layout node by hand in
 * a fixed order: open a reusable node, create or reuse it, write its measure policy, composition
 * locals, key hash and modifier, emit the children, then close the node. The companion holds one
 * shared instance per type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars

/**
 * Apart from type, the class keeps no state, so one instance can serve any number of items because
 * everything else arrives through invoke's arguments.
 */
class ItemComposable(val type: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Each branch returns Unit. A p2 that is not a Composer, or in types 0 and 1 a p3 that is not
     * a Number, makes the cast throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Modifier
        when (type) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The branch skips only when the masked flags equal 16 and the composer is
                // skipping. Example: changed = 18 gives 18 and 0x51 = 16, so it may skip, while
                // changed = 17 gives 17 and composes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Centered progress indicator shown as a list item.
                    val boxModifier = modifier.fillMaxWidth(1.0f).padding(vertical = 4f.dp)
                    // Children are centered in the box. Passing false leaves minimum constraints
                    // unpropagated, so the full-width box does not stretch the indicator past its
                    // own 24 dp size.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    // These values are gathered before the node opens and are written onto it
                    // right after it is created or reused.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On the first pass, while inserting, a new layout node is built from
                    // ComposeUiNode.Constructor. On later passes the existing node is reused, so
                    // the writes below run in both cases.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // Unlike the set calls around it, init runs its block only while the node is
                    // being inserted.
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The indicator's color comes from a color resource looked up through the
                    // current Context, and its stroke is 2 dp wide.
                    val indicatorModifier = modifier.size(24f.dp)
                    (@Composable { CircularProgressIndicator(modifier = indicatorModifier, color = Color(composer.consume(LocalContext).getColor(2131102447)), strokeWidth = 2f.dp) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the node opened by startReusableNode, so the indicator emitted in
                    // between becomes its only child.
                    composer.endNode()
                }
                return Unit
            }
            // Type 1 reads only p2 and p3. Example: a 48 dp navigation bar with the keyboard
            // closed gives a 48 dp spacer, and with a 300 dp keyboard open the spacer grows to 300
            // dp.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Spacer as tall as the larger of the two system bar insets.
                    (@Composable { Spacer(modifier.height((Math.max(
                                (@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value,
                                (@Composable { WindowInsets.ime.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value
                            )).dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            else -> {
                // Type 2 has no skip check and composes the row on every call. p1 must be a
                // DropDownItem, otherwise the cast throws.
                val item = p1 as DropDownItem
                val composer = p2 as Composer
                val rowModifier = modifier.padding(horizontal = 20f.dp)
                val verticalAlignment = Alignment.CenterVertically
                // Children are placed from the start edge and centered vertically, inside a 20 dp
                // horizontal padding.
                val measurePolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val constructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val image = item.image
                // The replace group wraps the optional icon so the slots read after it stay at the
                // same position whether image is null or not.
                composer.startReplaceGroup(-240687005)
                if (image != null) {
                    val painter = (@Composable { painterResource(image) } as (Composer, Int) -> Painter)(composer, 0)
                    // The icon is tinted with the same textcolor resource as the label, so the two
                    // always share a color.
                    val tint = Color(composer.consume(LocalContext).getColor(item.textcolor))
                    (@Composable { Image(painter, null, colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composer.endReplaceGroup()
                // The 8 dp start gap applies even when no icon is drawn, so the label is then
                // indented 28 dp from the row edge.
                val textModifier = modifier.padding(start = 8f.dp)
                val text = item.text
                // Starts from the shared secondary16 style and overrides only the font size,
                // setting it to 17 sp.
                val textStyle = unnamed.TextStyles.secondary16().copy(fontSize = 17.sp)
                (@Composable { Text(text, modifier = textModifier, color = Color(composer.consume(LocalContext).getColor(item.textcolor)), style = textStyle) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the row node, so the optional icon and the label emitted since
                // startReusableNode become its children.
                composer.endNode()
                return Unit
            }
        }
    }

    /**
     * HeaderItem draws the progress indicator, SpacerItem draws the inset spacer, and DividerItem
     * draws the dropdown row. Any other type value would also take the row branch.
     */
    companion object {
        val HeaderItem = ItemComposable(0)
        val SpacerItem = ItemComposable(1)
        val DividerItem = ItemComposable(2)
    }
}
