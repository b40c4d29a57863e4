/*
 * Draws a spotlight row inside a BoxWithConstraints scope: a weighted column with a one-line title
 * and optional description, a fixed-width box holding an icon, and a rounded label. The scope's
 * maximum width picks the sizes, with anything under 300 dp getting the smaller set. Each node is
 * emitted by hand through the composer: start a reusable node, create or reuse it, set measure
 * policy, locals, key hash and modifier through Updater, emit children, then endNode, so every
 * start needs its matching end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import app.notifications4.NotificationUtils
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.LayoutWeightElement
import unnamed.TextStyles
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * The three Long colors become Color values through toULong: iconTint fills the label background,
 * textColor draws title and description, and headerColor draws the label text.
 */
internal class SpotlightBoxContent(
    val iconTint: Long,
    val title: String,
    val textColor: Long,
    val description: String,
    val headerColor: Long
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        visibilityKey: Int,
    ): Unit {
        // When the caller leaves bits 0xe empty, the scope's change state is filled in: 4 if the
        // composer saw a new scope, 2 if it is the same.
        var changedFlags2 = visibilityKey
        if ((visibilityKey and 0xe) == 0) {
            changedFlags2 = visibilityKey or (if ((composer as Composer).changed(scope)) 4 else 2)
        }
        // 0x5b keeps the lowest bit plus parts of the first two 3-bit slots, and the body is
        // skipped only when these read 18 and the composer allows skipping. Incoming 16 with an
        // unchanged scope becomes 18 and can skip, while incoming 0 becomes 2 and always runs.
        if ((changedFlags2 and 0x5b) == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Narrow layouts get a smaller icon and tighter spacing.
        val isCompactWidth = ((scope as BoxWithConstraintsScope).maxWidth.value).compareTo(300f) < 0
        // A 280 dp wide scope gives a 58 dp icon offset by (-2, 6) and 12 dp label padding; 300 dp
        // or wider gives 90 dp, (-5, 10) and 16.
        val iconSize = if (isCompactWidth) 58f else 90f
        val iconOffsetY = if (isCompactWidth) 6f else 10f
        val iconOffsetX = if (isCompactWidth) -2f else -5f
        val labelPadding = if (isCompactWidth) 12f else 16f
        val modifier = Modifier

        // Row holding the texts, the icon and the label.
        val rowModifier = modifier.fillMaxWidth(1.0f)
        // SpaceBetween places the text column at the start and the label at the end, with the icon
        // box between them.
        val rowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically)
        val composerImpl = composer as Composer
        // Key hash and composition locals are read again before each node, since each node records
        // those of its own position.
        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        // materialize resolves the modifier against the current composition before it is set on
        // the node.
        val rowMaterialized = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // A new node is created on first composition; on recomposition the node already in this
        // slot is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set writes to the node only when the node is new or the value differs from the
        // last composition, while init runs only on first insertion.
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
        val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        // The constant weight always passes this check; a zero or negative weight would throw
        // here.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }

        // Column with the title and the optional description.
        val weightModifier = LayoutWeightElement(1.0f, false)
        val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(2f.dp), Alignment.Start)
        val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(weightModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        val titleStyle = TextStyles.tertiary14().copy(fontSize = NotificationUtils.toScaledSize(composer, 14))
        // Step-based auto size lowers the font size until the title fits its single line.
        val titleAutoSize = TextAutoSize.StepBased()
        (@Composable { Text(title, color = Color(textColor.toULong()), autoSize = titleAutoSize, maxLines = 1, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
        // The group around the optional description keeps the slots of later nodes stable whether
        // or not the description is shown.
        composerImpl.startReplaceGroup(-1910905314)
        // An empty or whitespace-only description adds no text.
        if (!description.isBlank()) {
            val descriptionTextStyle = TextStyles.descriptionStyle().copy(fontSize = NotificationUtils.toScaledSize(composer, 14))
            (@Composable { Text(description, color = Color(textColor.toULong()), autoSize = TextAutoSize.StepBased(), maxLines = 1, style = descriptionTextStyle) } as (Composer, Int) -> Unit)(composer, 0)
        }
        composerImpl.endReplaceGroup()
        // Closes the column; the row opened first stays open until the final endNode.
        composerImpl.endNode()

        // Box with the spotlight icon.
        val iconBoxModifier = modifier.width(iconSize.dp).height(0.dp)
        val iconBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val iconBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val iconBoxLocals = composerImpl.currentCompositionLocalMap
        val iconBoxMaterialized = composer.materialize(iconBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(iconBoxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(iconBoxLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(iconBoxKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(iconBoxMaterialized, setModifier)
        (@Composable { Image((@Composable { painterResource(2131233666) } as (Composer, Int) -> Painter)(composer, 0), "Spotlight Icon", modifier = Modifier.requiredSize(iconSize.dp).offset(iconOffsetX.dp, iconOffsetY.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composerImpl.endNode()

        // Rounded label box.
        val labelWidthModifier = modifier.widthIn(min = 90f.dp)
        val labelShape = RoundedCornerShape(24.dp)
        // Background comes before padding, so the rounded fill covers the padded area and the text
        // sits inside it; widthIn keeps the label at least 90 dp wide.
        val labelModifier = labelWidthModifier.background(iconTint, labelShape).padding(horizontal = labelPadding.dp, vertical = 10f.dp)
        val labelPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val labelKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val labelLocals = composerImpl.currentCompositionLocalMap
        val labelMaterialized = composer.materialize(labelModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(labelPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(labelLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(labelKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(labelMaterialized, setModifier)
        // The label text is read from resources through LocalContext on every run of this body.
        val labelText = composer.consume(LocalContext).resources.getString(2132086107)
        val labelTextStyle = TextStyles.labelStyle().copy(fontSize = NotificationUtils.toScaledSize(composer, 14))
        // The label font shrinks in steps from 14 sp down to 9 sp to fit one line.
        val labelAutoSize = TextAutoSize.StepBased(9.sp, 14.sp)
        (@Composable { Text(labelText, color = Color(headerColor.toULong()), autoSize = labelAutoSize, maxLines = 1, style = labelTextStyle) } as (Composer, Int) -> Unit)(composer, 0)
        composerImpl.endNode()
        composerImpl.endNode()
    }
}
