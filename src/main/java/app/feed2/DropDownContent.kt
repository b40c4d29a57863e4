/*
 * Renders dropdown content as a composable that takes an item, a composer and change flags. Kind 0
 * draws a small round dot and ignores its item. Any other kind lays out a row for a DropDownItem:
 * an optional tinted icon, an 8dp gap, then the item's text. Each invoke emits into the composer
 * it is given, so it must run inside a composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed2

import app.ui.compose2.UiHelpersKt as ColorResources
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.foundation.layout.Arrangement
import app.facades.BoxKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.facades.RoundedCornerShapeKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import app.ui.copy
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import unnamed.CommonUtils
import app.progress.GroupedColorResource
import app.compose.actions.background
import unnamed.TextStyles
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text

class DropDownContent(val kind: Int) : (Any?, Composer, Int) -> Unit {

    companion object {
        @JvmField
        val DOT = DropDownContent(0)

        @JvmField
        val DROP_DOWN_ITEM = DropDownContent(1)
    }

    override operator fun invoke(obj: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the dot when the change flags mark no input as changed and the composer is
                // able to skip, which leaves the dot from the previous composition in place.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dotModifier = Modifier.size(3f.dp)
                    val color: Long
                    // The dot color comes from one of two color resources, picked by whether the
                    // system is in dark theme.
                    if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) {
                        val composerImpl = composer as Composer
                        color = GroupedColorResource.colorResourceInGroup(composerImpl, -150376584, 2131100681)
                    } else {
                        val composerImpl = composer as Composer
                        color = GroupedColorResource.colorResourceInGroup(composerImpl, -150373992, 2131100683)
                    }
                    // A 3dp box with a circle-shaped background gives a round dot 3dp across.
                    BoxKt.Box(dotModifier.background(color, RoundedCornerShapeKt.CircleShape), composer, 0)
                }
            }
            else -> {
                // Non-dot kinds require obj to be a DropDownItem, and any other value, null
                // included, throws ClassCastException here. This branch has no skip check, so it
                // runs in full each time it is invoked.
                val dropDownItem = obj as DropDownItem
                val key = Modifier
                // With no image, the text starts after this 20dp padding plus the 8dp spacer, so
                // it sits 28dp from the row's start.
                val modifier = key.padding(horizontal = 20f.dp)
                val verticalAlignment = Alignment.CenterVertically
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val rowModifier = composer.materialize(modifier)
                val constructor = ComposeUiNode.Constructor
                // Builds the row's layout node directly. The node is created on first composition
                // and reused afterwards, then it gets its measure policy, locals, key hash and
                // modifier before any child is emitted; endNode closes it after the text.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                val image = dropDownItem.image
                // This replace group wraps the optional icon, so the slot table keeps one shape
                // whether or not the item has an image.
                composerImpl.startReplaceGroup(1218684561)
                if (image != null) {
                    val painter = (@Composable { painterResource(image) } as (Composer, Int) -> Painter)(composer, 0)
                    composerImpl.startReplaceGroup(1218694866)
                    dropDownItem.textcolor
                    // The icon is tinted with the same color resource as the text, and SrcIn keeps
                    // the icon's shape while replacing its colors with the tint.
                    val tint = ColorResources.colorResource(composer, dropDownItem.textcolor)
                    val colorFilter = BlendModeColorFilter(tint, BlendMode.SrcIn)
                    composerImpl.endReplaceGroup()
                    (@Composable { Image(painter, "", modifier = key, colorFilter = colorFilter) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composerImpl.endReplaceGroup()
                (@Composable { Spacer(key.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val text = dropDownItem.text
                // The text style starts from secondary16, then takes the item's text color and a
                // 17sp font size.
                val style = TextStyle.copy(
                    TextStyles.secondary16(),
                    ColorResources.colorResource(composer, dropDownItem.textcolor),
                    17.sp,
                    null, null, 0L, null, 0, 0L, null, null, 16777212
                )
                (@Composable { Text(text, textAlign = TextAlign(3), style = style) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.endNode()
            }
        }
    }
}
