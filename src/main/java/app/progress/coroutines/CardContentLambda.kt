/*
 * Draws one of three Compose layouts from a single Function3 object: a centred prompt with an
 * image, texts and buttons; a sync status banner with close, toggle and action link; or a list
 * entry card stacked over a background row with an icon. Each secondary constructor packs its
 * arguments into the same generic slots together with a fixed lambdaId. invoke reads that id,
 * casts the slots back to the types its branch expects, and emits layout nodes directly through
 * the Composer it receives as its second argument. Each node opened with startReusableNode in
 * invoke is closed by a matching endNode before the branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.coroutines

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import actions.EntryActionLambda
import animation.LayerOrOffsetLambda
import banner.SyncBannerParts
import buttons.ActionButtons
import app.ui.dimens.Dimens
import entries.EntryItem
import lists.EntryListViewModel
import measure.SizeCaptureLambda
import app.notifications4.ViewExtensions
import modifiers.TextSizes
import app.planner.ObvaBexBannerData
import createfood.AnalyticsLogger2 as SpacerOutlines
import unnamed.AppTypography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Density
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.IntOffset

/**
 * Several composable lambda bodies sharing one class; [lambdaId] selects the body that [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class CardContentLambda private constructor(
    val lambdaId: Int,
    val payload: Any?,
    val content: Any?,
    val flag: Boolean,
    val detail: Any?,
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val tertiaryArg: Any?,
    val extraArg: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Entry card, id 2, drawn by the else branch of invoke. Slots: density to payload, modifier to
     * content, selected to flag, heightState to detail, dragState to primaryArg, sizeState to
     * secondaryArg, viewModel to tertiaryArg, entry to extraArg. The parameter order differs from
     * the slot order, so any change here must be matched by the slot names that invoke casts.
     */
    constructor(
        density: Density,
        modifier: Modifier,
        selected: Boolean,
        heightState: MutableIntState,
        dragState: Animatable<*, *>,
        sizeState: MutableFloatState,
        viewModel: EntryListViewModel,
        entry: EntryItem,
    ) : this(2, density, modifier, selected, heightState, dragState, sizeState, viewModel, entry)

    /**
     * Banner, id 1. Slots: bannerData to payload, message to content, showToggle to flag,
     * detailText to detail, onClose to primaryArg, onAction to secondaryArg, onToggle to
     * tertiaryArg, actionLabel to extraArg. invoke casts tertiaryArg to (Boolean) -> Unit and
     * extraArg to String in this branch, unlike the other two ids.
     */
    constructor(
        bannerData: ObvaBexBannerData,
        onClose: () -> Unit,
        message: String,
        detailText: String,
        onToggle: (Boolean) -> Unit,
        showToggle: Boolean,
        actionLabel: String,
        onAction: () -> Unit,
    ) : this(1, bannerData, message, showToggle, detailText, onClose, onAction, onToggle, actionLabel)

    /**
     * Prompt, id 0. Slots: icon to payload, title to content, showActions to flag, subtitle to
     * detail, onConfirm to primaryArg, onSecondary to secondaryArg, onLink to tertiaryArg,
     * onSingle to extraArg. flag decides which callbacks a composition reads: the first three when
     * true, only onSingle when false.
     */
    constructor(
        icon: Painter,
        title: String,
        subtitle: String,
        showActions: Boolean,
        onConfirm: () -> Unit,
        onSecondary: () -> Unit,
        onLink: () -> Unit,
        onSingle: () -> Unit,
    ) : this(0, icon, title, showActions, subtitle, onConfirm, onSecondary, onLink, onSingle)

    /**
     * p2 must be the Composer and, for id 0, p3 a Number holding the changed bitmask; a wrong type
     * makes the casts below throw ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns for an unset slot; the remember blocks compare
        // against it by identity to decide whether to build a new cached value.
        val empty = Composer.Empty
        val centerVertically = Alignment.CenterVertically
        // Despite its name this holds Alignment.CenterEnd; it aligns the banner's toggle box and
        // the card's background box.
        val center = Alignment.CenterEnd
        // Id 0 is the prompt and id 1 the banner; any other id, including 2, falls to the entry
        // card branch.
        when (lambdaId) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only this branch can skip. Example: changed = 18 gives 18 and 0x51 = 16, so with
                // composer.skipping true the whole group is skipped; changed = 17 gives 17, so the
                // prompt is drawn again.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifierCompanion = Modifier
                    // Shared 20 dp used for the outer padding, the gap under the image and the
                    // horizontal padding of both stacked buttons.
                    val padding = 20f
                    val paddedModifier = modifierCompanion.padding(horizontal = padding.dp, vertical = padding.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // Top-to-bottom column with children centred horizontally; the children below
                    // appear in the order they are emitted.
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val composerImpl = composer as Composer
                    // Identifies this node's position in the composition; it is written to the
                    // node together with the resolved locals.
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // Resolves composed modifier elements against this composer before the node
                    // receives the modifier.
                    val materialized = composer.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens the column node; it must stay balanced with the endNode at the end of
                    // this branch, or later siblings would be attached to the wrong parent.
                    composerImpl.startReusableNode()
                    // inserting is true on the first composition, so a new node is created; on
                    // recomposition the existing node in the slot table is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set writes to the node when inserting or when the value differs from
                    // the stored one, so these calls cost little on recomposition.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // init runs only when the node is first created.
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (@Composable { Image(payload as Painter, "", modifier = modifierCompanion) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.height(padding.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val titleStyle = AppTypography.titleStyle()
                    val titleSize = 18.sp
                    // Title colour comes from a context colour resource, so it follows the current
                    // configuration; 18 sp, centred.
                    val titleTextStyle = titleStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099869)), fontSize = titleSize, textAlign = TextAlign.Center)
                    (@Composable { BasicText(content as String, style = titleTextStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    // 12 dp gap reused under the title and between the stacked buttons.
                    val smallGap = 12f
                    (@Composable { Spacer(modifierCompanion.height(smallGap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val bodyStyle = AppTypography.bodyStyle()
                    val bodySize = 16.sp
                    // Subtitle uses the body style at 16 sp with its own colour resource, also
                    // centred.
                    val subtitleTextStyle = bodyStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099956)), fontSize = bodySize, textAlign = TextAlign.Center)
                    (@Composable { BasicText(detail as String, style = subtitleTextStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.height(32f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // flag true gives confirm, secondary and link actions; false gives a single
                    // button. Each layout sits under its own replace group key, so switching flag
                    // replaces the subtree instead of reusing slots meant for the other layout.
                    if (flag) {
                        composerImpl.startReplaceGroup(-2122873649)
                        val confirmModifier = modifierCompanion.padding(horizontal = padding.dp)
                        val confirmText = composer.consume(LocalContext).resources.getString(2132086543)
                        val buttonHeight = 50f
                        // Remember pattern: a new wrapper is built when the slot is Empty on the
                        // first composition or when changed() reports a different onConfirm
                        // instance. A recomposition with the same lambda reuses the stored
                        // wrapper, so PrimaryButton receives an equal action and is not
                        // invalidated.
                        composerImpl.startReplaceGroup(-2008135456)
                        val onConfirm = primaryArg as () -> Unit
                        val confirmChanged = composerImpl.changed(onConfirm)
                        var confirmCached = composerImpl.rememberedValue()
                        if (confirmChanged || confirmCached === empty) {
                            confirmCached = ForwardingClickAction(3, onConfirm)
                            composerImpl.updateRememberedValue(confirmCached)
                        }
                        val confirmAction = confirmCached as () -> Unit
                        composerImpl.endReplaceGroup()
                        // Confirm button: 20 dp horizontal padding, height 50, default colours,
                        // with the remembered action.
                        ActionButtons.PrimaryButton(
                            confirmModifier, false, false, confirmText, null, 0L, null, 0L, false, 0, buttonHeight, 0.0f,
                            false, confirmAction, composer, 6, 6, 7158
                        )
                        (@Composable { Spacer(modifierCompanion.height(smallGap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        val secondaryModifier = modifierCompanion.padding(horizontal = padding.dp)
                        val secondaryText = composer.consume(LocalContext).resources.getString(2132086542)
                        // The secondary button differs from the confirm one only by this colour,
                        // an extra resource int argument and its own action.
                        val secondaryColor = Color(composer.consume(LocalContext).getColor(2131101761))
                        composerImpl.startReplaceGroup(-2008117952)
                        val onSecondary = secondaryArg as () -> Unit
                        val secondaryChanged = composerImpl.changed(onSecondary)
                        var secondaryCached = composerImpl.rememberedValue()
                        if (secondaryChanged || secondaryCached === empty) {
                            secondaryCached = ForwardingClickAction(4, onSecondary)
                            composerImpl.updateRememberedValue(secondaryCached)
                        }
                        val secondaryAction = secondaryCached as () -> Unit
                        composerImpl.endReplaceGroup()
                        ActionButtons.PrimaryButton(
                            secondaryModifier, false, false, secondaryText, null, secondaryColor, null, 0L, false,
                            2131099869, buttonHeight, 0.0f, false, secondaryAction, composer, 6, 6, 6614
                        )
                        (@Composable { Spacer(modifierCompanion.height(smallGap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        // Link row: 15 dp vertical padding, with a click handler added by
                        // ViewExtensions.clickable using the remembered onLink wrapper.
                        val linkModifier = modifierCompanion.padding(vertical = 15f.dp)
                        composerImpl.startReplaceGroup(-2008109493)
                        val onLink = tertiaryArg as () -> Unit
                        val linkChanged = composerImpl.changed(onLink)
                        var linkCached = composerImpl.rememberedValue()
                        if (linkChanged || linkCached === empty) {
                            linkCached = ForwardingClickAction(5, onLink)
                            composerImpl.updateRememberedValue(linkCached)
                        }
                        val linkAction = linkCached as () -> Unit
                        composerImpl.endReplaceGroup()
                        val clickableLink = ViewExtensions.clickable(linkModifier, linkAction)
                        val linkText = composer.consume(LocalContext).resources.getString(2132083256)
                        val linkStyle = AppTypography.titleStyle()
                        val linkSize = 16.sp
                        (@Composable { BasicText(linkText, modifier = clickableLink, style = linkStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099869)), fontSize = linkSize, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composer, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        // Single-button layout: only extraArg is read, and the button gets a null
                        // modifier.
                        composerImpl.startReplaceGroup(-2121365809)
                        val singleText = composer.consume(LocalContext).resources.getString(2132084832)
                        val buttonHeight = 50f
                        composerImpl.startReplaceGroup(-2008088615)
                        val onSingle = extraArg as () -> Unit
                        val singleChanged = composerImpl.changed(onSingle)
                        var singleCached = composerImpl.rememberedValue()
                        if (singleChanged || singleCached === empty) {
                            singleCached = ForwardingClickAction(6, onSingle)
                            composerImpl.updateRememberedValue(singleCached)
                        }
                        val singleAction = singleCached as () -> Unit
                        composerImpl.endReplaceGroup()
                        ActionButtons.PrimaryButton(
                            null, false, false, singleText, null, 0L, null, 0L, false, 0, buttonHeight, 0.0f, false,
                            singleAction, composer, 0, 6, 7159
                        )
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the column opened at the start of this branch.
                    composerImpl.endNode()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                // Despite its name this is Alignment.Top; both header row variants align their
                // children to the top.
                val rowCenterVertically = Alignment.Top
                val modifierCompanion = Modifier
                val fullWidth = modifierCompanion.fillMaxWidth(1.0f)
                val horizontalPadding = Dimens.screenHorizontal
                // Order matters: the outer padding comes before the background, so that margin
                // stays unpainted; the 18 and 14 dp padding after it keeps content inside the 20
                // dp rounded shape.
                val bannerModifier = (fullWidth.padding(start = horizontalPadding.dp, top = Dimens.sectionTop.dp, end = horizontalPadding.dp).background(Color(composer.consume(LocalContext).getColor(2131101872)), RoundedCornerShape(20f.dp))).padding(horizontal = 18f.dp, vertical = 14f.dp)
                val topArrangement = Arrangement.Top
                val startAlignment = Alignment.Start
                // Banner column: header row first, then a spacer, then the toggle or action row.
                val columnPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                val composerImpl = composer as Composer
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(bannerModifier)
                val nodeFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, setKeyHash)
                val reuseNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(reuseNode)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                val bannerData = payload as ObvaBexBannerData
                // isCollapsed picks both the header layout and the bottom row; status picks the
                // message icon, whether detail is shown and the spacer size.
                val isCollapsed = bannerData.isCollapsed
                val status = bannerData.status
                val onClose = primaryArg as () -> Unit
                // Collapsed header: a fixed title from resources instead of message and detail,
                // then the close button.
                if (isCollapsed) {
                    composerImpl.startReplaceGroup(-209377994)
                    val rowModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val rowPolicy = RowMeasurePolicy(Arrangement.Start, rowCenterVertically)
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val title = composer.consume(LocalContext).resources.getString(2132086777)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true gives the text all width left after the 8 dp spacer
                    // and the close button, so up to two lines wrap instead of pushing the button
                    // out.
                    val weight = LayoutWeightElement(1.0f, true)
                    (@Composable { Text(title, modifier = weight, maxLines = 2, style = AppTypography.labelStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = (@Composable { 16.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0), textAlign = TextAlign.Start)) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    SyncBannerParts.CloseButton(onClose, composer, 0)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    // Expanded header: a weighted text column and the close button, spread by
                    // SpaceBetween.
                    composerImpl.startReplaceGroup(-208585386)
                    val rowModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val spaceBetween = Arrangement.SpaceBetween
                    val rowPolicy = RowMeasurePolicy(spaceBetween, rowCenterVertically)
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    // Text column uses the weight modifier as its own modifier, so it fills the
                    // width the close button leaves.
                    val textColumnPolicy = ColumnMeasurePolicy(Arrangement.Center, startAlignment)
                    val textColumnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val textColumnLocalMap = composerImpl.currentCompositionLocalMap
                    val textColumnMaterialized = composer.materialize(weight)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(textColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(textColumnLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(textColumnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                    Updater<ComposeUiNode>(composer).set(textColumnMaterialized, setModifier)
                    // Example: status "error" or "failed" shows the warning icon before the
                    // message; "synced", any other value or null shows the message alone.
                    val isError = "error" == status
                    val message = content as String
                    if (!isError && "failed" != status) {
                        composerImpl.startReplaceGroup(-881846076)
                        (@Composable { Text(message, modifier = modifierCompanion, maxLines = 2, style = AppTypography.labelStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0), textAlign = TextAlign.Start)) } as (Composer, Int) -> Unit)(composer, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        // Failed sync: warning icon in front of the message
                        composerImpl.startReplaceGroup(-882878810)
                        // Icon, 5 dp gap and message sit in a row centred vertically.
                        val errorRowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
                        val errorRowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val errorRowLocalMap = composerImpl.currentCompositionLocalMap
                        val errorRowMaterialized = composer.materialize(modifierCompanion)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(errorRowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(errorRowLocalMap, setLocalMap)
                        Updater<ComposeUiNode>(composer).set(errorRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                        Updater<ComposeUiNode>(composer).set(errorRowMaterialized, setModifier)
                        // The icon is tinted with the same colour resource as the message text.
                        val errorIcon = (@Composable { painterResource(2131233409) } as (Composer, Int) -> Painter)(composer, 0)
                        val errorTint = Color(composer.consume(LocalContext).getColor(2131099993))
                        (@Composable { Image(errorIcon, null, colorFilter = ColorFilter.tint(errorTint)) } as (Composer, Int) -> Unit)(composer, 0)
                        (@Composable { Spacer(modifierCompanion.width(5f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        (@Composable { Text(message, modifier = modifierCompanion, maxLines = 2, style = AppTypography.labelStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0), textAlign = TextAlign.Start)) } as (Composer, Int) -> Unit)(composer, 0)
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                    // Wraps the optional detail in its own group so whether it is present does not
                    // shift the slots after it.
                    composerImpl.startReplaceGroup(1772686927)
                    // Detail appears for any status except "synced"; the run block emits a 2 dp
                    // spacer first, then returns the full-width modifier for the caption text.
                    if ("synced" != status) {
                        val detailModifier =
                            run { (@Composable { Spacer(modifierCompanion.height(2f.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifierCompanion.fillMaxWidth(1.0f) }
                        val detailStyle = AppTypography.captionStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131101874)), fontSize = (@Composable { 13.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0), textAlign = TextAlign.Start)
                        (@Composable { Text(detail as String, modifier = detailModifier, maxLines = 2, style = detailStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the text column; the spacer and close button that follow are its
                    // siblings in the row.
                    composerImpl.endNode()
                    (@Composable { Spacer(modifierCompanion.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    SyncBannerParts.CloseButton(onClose, composer, 0)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
                // Spacer size passed to spacerInGroup: synced gives 0f, otherwise collapsed gives
                // 4f and expanded 12f. synced is checked first, so a synced collapsed banner gets
                // 0f.
                val isSynced = status == "synced"
                val collapsed = bannerData.isCollapsed
                if (isSynced) {
                    // Each variant opens a replace group with its own key before the call, so the
                    // three sizes occupy distinct groups.
                    composerImpl.startReplaceGroup(-205398276)
                    SpacerOutlines.spacerInGroup(0f, composer, composerImpl, modifierCompanion, false)
                } else if (collapsed) {
                    composerImpl.startReplaceGroup(-205296100)
                    SpacerOutlines.spacerInGroup(4f, composer, composerImpl, modifierCompanion, false)
                } else {
                    composerImpl.startReplaceGroup(-205202821)
                    SpacerOutlines.spacerInGroup(12f, composer, composerImpl, modifierCompanion, false)
                }
                // Checked state comes from bannerData.isEnabled; onToggle is handed to whichever
                // toggle part is drawn.
                val toggleChecked = bannerData.isEnabled
                val onToggle = tertiaryArg as (Boolean) -> Unit
                // Collapsed banners show only the compact toggle, in a full-width SpaceBetween
                // row.
                if (collapsed) {
                    composerImpl.startReplaceGroup(-205074450)
                    val toggleRowModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val toggleRowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, centerVertically)
                    val toggleRowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val toggleRowLocalMap = composerImpl.currentCompositionLocalMap
                    val toggleRowMaterialized = composer.materialize(toggleRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(toggleRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(toggleRowLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(toggleRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                    Updater<ComposeUiNode>(composer).set(toggleRowMaterialized, setModifier)
                    SyncBannerParts.CompactToggle(toggleChecked, onToggle, composer, 0)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    // Expanded bottom row: children centred horizontally and aligned to the
                    // bottom.
                    composerImpl.startReplaceGroup(-204587998)
                    val actionRowModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val bottomAlignment = Alignment.Bottom
                    val actionRowPolicy = RowMeasurePolicy(Arrangement.Center, bottomAlignment)
                    val actionRowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val actionRowLocalMap = composerImpl.currentCompositionLocalMap
                    val actionRowMaterialized = composer.materialize(actionRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(actionRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(actionRowLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(actionRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                    Updater<ComposeUiNode>(composer).set(actionRowMaterialized, setModifier)
                    composerImpl.startReplaceGroup(-140258273)
                    // flag (showToggle) adds the expanded toggle in its own box, then a 35 dp gap
                    // before the action link; the surrounding group keeps slot positions stable
                    // when flag changes.
                    if (flag) {
                        val toggleBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                        val toggleBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val toggleBoxLocalMap = composerImpl.currentCompositionLocalMap
                        val toggleBoxMaterialized = composer.materialize(modifierCompanion)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(toggleBoxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(toggleBoxLocalMap, setLocalMap)
                        Updater<ComposeUiNode>(composer).set(toggleBoxKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                        Updater<ComposeUiNode>(composer).set(toggleBoxMaterialized, setModifier)
                        SyncBannerParts.ExpandedToggle(toggleChecked, onToggle, composer, 0)
                        composerImpl.endNode()
                        (@Composable { Spacer(modifierCompanion.width(35f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    val actionBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val actionBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val actionBoxLocalMap = composerImpl.currentCompositionLocalMap
                    val actionBoxMaterialized = composer.materialize(modifierCompanion)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(actionBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(actionBoxLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(actionBoxKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                    Updater<ComposeUiNode>(composer).set(actionBoxMaterialized, setModifier)
                    // Label from extraArg, click handler from secondaryArg (onAction).
                    SyncBannerParts.ActionLink(extraArg as String, secondaryArg as () -> Unit, composer, 0)
                    // Closes the action box and the action row, then the expanded replace group.
                    composerImpl.endNode(); composerImpl.endNode(); composerImpl.endReplaceGroup()
                }
                // Closes the banner column opened at the start of this branch.
                composerImpl.endNode()
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val modifierCompanion = Modifier
                // Clips the stack to its bounds, so a card offset sideways is not drawn outside
                // it.
                val clipped = modifierCompanion.clip(RectangleShape)
                val topStart = Alignment.TopStart
                // TopStart box: children are stacked in emission order, so the card emitted later
                // is drawn over the background.
                val outerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val composerImpl = composer as Composer
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(clipped)
                val nodeFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, setKeyHash)
                val reuseNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(reuseNode)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                val fullWidth = modifierCompanion.fillMaxWidth(1.0f)
                // Background height is read from heightState, the same state object handed to the
                // card's size callback.
                val heightState = detail as MutableIntState
                val heightPx = heightState.intValue
                val density = payload as Density
                val horizontalInset = 5f
                // Background behind the card, as tall as the card's measured height
                val backgroundModifier = (fullWidth.height(with(density) { heightPx.toDp() })).padding(start = horizontalInset.dp, end = horizontalInset.dp)
                val backgroundColor = Color.Red
                val spacing = 10f
                // Rounded by the same 10 dp that later pads the card horizontally.
                val roundedBackground = backgroundModifier.background(backgroundColor, RoundedCornerShape(spacing.dp))
                val backgroundPolicy = maybeCachedBoxMeasurePolicy(center, false)
                val backgroundKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val backgroundLocalMap = composerImpl.currentCompositionLocalMap
                val backgroundMaterialized = composer.materialize(roundedBackground)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(backgroundPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(backgroundLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(backgroundKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                Updater<ComposeUiNode>(composer).set(backgroundMaterialized, setModifier)
                // Icon row fills the background height, 10 dp from the start and 25 dp from the
                // end, with the icon vertically centred at the start.
                val iconRowModifier = modifierCompanion.fillMaxHeight(1.0f).padding(start = spacing.dp, end = 25f.dp)
                val iconRowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
                val iconRowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val iconRowLocalMap = composerImpl.currentCompositionLocalMap
                val iconRowMaterialized = composer.materialize(iconRowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(iconRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(iconRowLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(iconRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                Updater<ComposeUiNode>(composer).set(iconRowMaterialized, setModifier)
                // scale draws the icon at 65 percent without changing its measured layout size.
                val iconModifier = modifierCompanion.scale(0.65f, 0.65f)
                (@Composable { Image((@Composable { painterResource(2131232176) } as (Composer, Int) -> Painter)(composer, 0), "Eliminar", modifier = iconModifier) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the icon row and then the background box, so the card below becomes their
                // sibling instead of a child.
                composerImpl.endNode()
                composerImpl.endNode()
                // The card's offset lambda gets the Animatable from primaryArg, and the caller's
                // modifier from content is appended after the offset.
                val cardModifier = modifierCompanion.fillMaxWidth(1.0f).offset(LayerOrOffsetLambda(primaryArg as Animatable<Float, androidx.compose.animation.core.AnimationVector1D>, 1) as Density.() -> IntOffset)
                    .then(content as Modifier)
                composerImpl.startReplaceGroup(-1084465891)
                // Built only on the first composition and never rebuilt: it keeps the sizeState
                // and heightState passed at that time, and later compositions reuse it.
                var sizeCached = composerImpl.rememberedValue()
                if (sizeCached === empty) {
                    sizeCached = SizeCaptureLambda(4, secondaryArg as MutableFloatState, heightState)
                    composerImpl.updateRememberedValue(sizeCached)
                }
                val onSizeChanged = sizeCached as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                // Card colour follows flag (selected), each choice read inside its own replace
                // group.
                val cardColor = if (flag) {
                    composerImpl.run { startReplaceGroup(-1084457055); val c = Color(composer.consume(LocalContext).getColor(2131100320)); endReplaceGroup(); c }
                } else {
                    composerImpl.run { startReplaceGroup(-1084454074); val c = Color(composer.consume(LocalContext).getColor(2131099757)); endReplaceGroup(); c }
                }
                // onSizeChanged comes before the inner padding, so it reports the full card size.
                // Taps go through debouncedClickable with 1000 ms, calling EntryActionLambda with
                // tag 11, the view model and the entry; the padding added afterwards lies inside
                // the clickable area.
                val contentModifier = (ViewExtensions.debouncedClickable(
                        cardModifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit).background(cardColor, RoundedCornerShape(8f.dp)),
                        1000L,
                        EntryActionLambda(11, tertiaryArg as EntryListViewModel, extraArg as EntryItem)
                    )).padding(horizontal = spacing.dp, vertical = 12f.dp)
                // Inner TopStart box holding the title text.
                val innerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val innerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val innerLocalMap = composerImpl.currentCompositionLocalMap
                val innerMaterialized = composer.materialize(contentModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(innerKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(reuseNode)
                Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
                // One-line title from the entry's item, 14 sp, weight 590, from a single font
                // resource.
                val title = (extraArg as EntryItem).item.title
                val fontSize = 14.sp
                val fontWeight = FontWeight(590)
                val fonts = arrayOf<Font>(Font(2131296269))
                val fontFamily = if (flag) FontFamily(*fonts) else FontFamily(*fonts)
                val groupKey: Int
                val colorRes: Int
                // flag picks both the replace group key and the text colour resource, so selected
                // and unselected colours use separate groups.
                if (flag) {
                    groupKey = -558222363
                    colorRes = 2131100321
                } else {
                    groupKey = -558220524
                    colorRes = 2131099869
                }
                (@Composable { Text(title, color = composerImpl.run { startReplaceGroup(groupKey); val c = Color(composer.consume(LocalContext).getColor(colorRes)); endReplaceGroup(); c }, fontSize = fontSize, fontFamily = fontFamily, maxLines = 1) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the card box and then the outer clipped box.
                composerImpl.endNode()
                composerImpl.endNode()
                return Unit
            }
        }
    }
}
