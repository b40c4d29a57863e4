/*
 * Draws one drop-down menu entry as a composable lambda that takes the item, the composer and the
 * change flags. Kinds 0 and 3 build a row layout node by hand. They start or reuse the node, set
 * its measure policy, composition locals, key hash and modifier, emit an icon and a label into it,
 * then close it. Kinds 1, 2 and every other value draw an empty box or spacer, and skip when the
 * flags show nothing changed. The companion holds one shared instance for each kind from 0 to 4.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.group2

import unnamed.TextStyles
import app.ui.compose2.UiHelpersKt.resolveColor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.TextAutoSize

/**
 * Renders the entries of the group drop-down menu.
 * The [kind] selects which entry or spacer is drawn.
 */
class DropDownItemRenderer(
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    /**
     * The subject is cast to DropDownItem only for kinds 0 and 3, where any other type throws
     * ClassCastException; the other kinds ignore it.
     */
    override fun invoke(subject: Any?, composer: Composer, changed: Int) {
        // Serves as the rows' vertical alignment, so the icon and the label are centered on one
        // line.
        val horizontalAlignment = Alignment.CenterVertically
        val modifierCompanion = Modifier
        when (kind) {
            0 -> {
                val item = subject as DropDownItem
                // Kind 0 row: full width, 24 dp side padding, children 14 dp apart.
                val modifier = modifierCompanion.fillMaxWidth(1.0f).padding(horizontal = 24f.dp)
                val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(14f.dp), horizontalAlignment)
                val composerImpl = composer as Composer
                // The composer's key hash is a Long; Long.hashCode folds it to the Int that the
                // node stores.
                val hashCode = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val density = composerImpl.currentCompositionLocalMap
                // Resolves composed modifiers against this composer before they are set on the
                // node.
                val modifier1 = composer.materialize(modifier)
                val applierFactory = ComposeUiNode.Constructor
                // On first composition a new node is created; on recomposition the existing one is
                // reused. The node must be open before the Updater calls and stays open until
                // endNode, so the image and text emitted below become its children.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(applierFactory)
                } else {
                    composerImpl.useNode()
                }
                // Each set applies its value when the node is new or when the value differs from
                // the last one applied.
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                // The init block runs only when the node is first inserted.
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
                // Kind 0 requires an image: a null image throws NullPointerException here.
                val image = item.image!!
                val painter: Painter = (@Composable { painterResource(image) } as (Composer, Int) -> Painter)(composer, 0)
                val iconModifier = modifierCompanion.size(16f.dp)
                // The icon tint and the label color both come from item.textcolor, so the two
                // always match.
                val tint = resolveColor(
                    composer, item.textcolor,
                )
                (@Composable { Image(painter, "Leave Icon", modifier = iconModifier, colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                val text = item.text
                // The label stays on one line, and step-based auto size shrinks the text to fit
                // instead of wrapping it.
                val textStyle3 = TextStyles.leaveItemStyle()
                (@Composable { Text(text, color = resolveColor(composer, item.textcolor), autoSize = TextAutoSize.StepBased(), maxLines = 1, style = textStyle3) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the row node opened by startReusableNode above.
                composerImpl.endNode()
            }

            1 -> {
                // Skips the whole group when the change flags show no change and the composer
                // allows skipping; otherwise it draws a full-width empty box 16 dp high.
                if (changed and 81 == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = modifierCompanion.fillMaxWidth(1.0f).height(16f.dp)
                    (@Composable { Box(modifier) } as (Composer, Int) -> Unit)(composer, 6)
                }
            }

            2 -> {
                if (changed and 81 == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Padding comes before the height, so the box is 48 dp high and keeps 18 dp
                    // clear on each side.
                    val modifier = (modifierCompanion.padding(horizontal = 18f.dp).height(48f.dp)).fillMaxWidth(1.0f)
                    (@Composable { Box(modifier) } as (Composer, Int) -> Unit)(composer, 6)
                }
            }

            3 -> {
                val item = subject as DropDownItem
                val modifier = modifierCompanion.fillMaxWidth(1.0f)
                // Kind 3 row: full width, 16 dp side padding and 10 dp top and bottom padding,
                // children 8 dp apart.
                val modifier1 = modifier.padding(horizontal = 16.0f.dp, vertical = 10f.dp)
                val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(8f.dp), horizontalAlignment)
                val composerImpl = composer as Composer
                val hashCode = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val density = composerImpl.currentCompositionLocalMap
                val modifier2 = composer.materialize(modifier1)
                val applierFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(applierFactory)
                } else {
                    composerImpl.useNode()
                }
                // The setters are kept in locals because the nested icon box below reuses them.
                val setRow = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setRow)
                val setDensity = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(density, setDensity)
                val hashInt: Int = hashCode
                val setHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(hashInt, setHash)
                val applierNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(applierNode)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(modifier2, setModifier)
                val image = item.image
                // The icon sits in a replace group, so the slot table keeps the same shape whether
                // or not the item has an image between recompositions.
                composerImpl.startReplaceGroup(-1780257918)
                // Without an image, only the label is drawn in the row.
                if (image != null) {
                    val intValue = image.toInt()
                    val iconPad = modifierCompanion.size(22f.dp)
                    // The icon is centered in a fixed 22 dp box, so icons of different sizes leave
                    // the label in the same place.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode1 = java.lang.Long.hashCode(
                        composerImpl.compositeKeyHashCode,
                    )
                    val density1 = composerImpl.currentCompositionLocalMap
                    val modifier4 = composer.materialize(iconPad)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setRow)
                    Updater<ComposeUiNode>(composer).set(density1, setDensity)
                    Updater<ComposeUiNode>(composer).set(hashCode1, setHash); Updater<ComposeUiNode>(composer).init(applierNode)
                    Updater<ComposeUiNode>(composer).set(modifier4, setModifier)
                    val painter: Painter = (@Composable { painterResource(intValue) } as (Composer, Int) -> Painter)(composer, 0)
                    val id = item.id
                    // Icon size depends on the item id. For example, "group_share" gives 16 dp,
                    // "group_report" gives 18 dp and any unlisted id gives 20 dp, all inside the
                    // 22 dp box.
                    val iconSize = when (id) {
                        "group_manage",
                        "group_report" -> 18f

                        "group_share",
                        "group_edit" -> 16f

                        else -> 20f
                    }
                    val iconModifier = modifierCompanion.size(iconSize.dp)
                    val tint = resolveColor(
                        composer, item.textcolor,
                    )
                    (@Composable { Image(painter, "Menu Icon", modifier = iconModifier, colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the icon box; the final endNode below closes the row.
                    composerImpl.endNode()
                }
                composerImpl.endReplaceGroup()
                val text = item.text
                val textStyle3 = TextStyles.menuItemStyle()
                (@Composable { Text(text, color = resolveColor(composer, item.textcolor), style = textStyle3) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.endNode()
            }

            else -> {
                // Kind 4 and any unlisted value: a spacer 16 dp high with no width, skipped under
                // the same change-flag check.
                if (changed and 81 == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = modifierCompanion.height(16f.dp)
                    (@Composable { Spacer(modifier) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }

    /**
     * Each shared instance holds only its kind, so one object can serve every item of that kind.
     */
    companion object {
        val ITEM_MENU_CONTENT: DropDownItemRenderer = DropDownItemRenderer(0)
        val ITEM_HEADER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(1)
        val ITEM_SPACER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(2)
        val ITEM_FOOTER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(3)
        val ITEM_PLACEHOLDER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(4)
    }
}
