@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5
import com.dalrivo.technologies.Draleto.R

import app.common.ResponseFactory
import app.compose.util.HorizontalAlignment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.dailyrecord2.ActionButton
import app.flow.MaterialIcon
import androidx.compose.foundation.layout.BoxScopeInstance
import app.layout.align
import app.layout.LayoutModifiers
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.ui.compose2.UiHelpersKt
import app.ui.copy
import app.common.FontSizeRange as ButtonColors
import app.notifications4.ViewExtensions
import paywall.IndexedCallback
import paywall.MealPlanHolder
import unnamed.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import createfood.AnalyticsLogger2
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.Modifier

/**
 * Captured state for one card body. The Compose runtime calls it with the composer as the second
 * argument and the changed bitmask as the third.
 */
class CardContent(
    val padding: Float,
    val horizontalAlignment: HorizontalAlignment,
    val showIcon: Boolean,
    val onClick: () -> Unit,
    val title: String?,
    val iconRes: Int?,
    val content: ComposableLambda?,
    val subtitle: String?,
    val primaryAction: String?,
    val secondaryAction: String?,
    val primaryTint: Long,
    val primaryBackground: Long,
    val onPrimaryClick: () -> Unit,
    val actionScope: MealPlanHolder,
    val secondaryTint: Long,
    val secondaryBackground: Long
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds a Box that holds a padded Column and an optional trailing arrow icon aligned to the
     * top end. Every start call below is matched by an endGroup, so a branch must never leave a
     * group open.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // One empty modifier is shared as the base for every child modifier built below.
            val modifier = Modifier
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val composerImpl = composer as Composer
            (@Composable {
            // Key hash, local map and materialized modifier are read before startReusableNode, so
            // they belong to the parent position and not to the new node.
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier = composer.materialize(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            // When inserting, a fresh node is created. Otherwise the existing node is reused and
            // the update calls below only write values that changed.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).update(boxPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).update(boxLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
            val onKeyHashSet = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).reconcile(onKeyHashSet)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).update(boxModifier, setModifier)
            val boxScope = BoxScopeInstance

            // The column fills the width before the padding is applied, so the padding sits inside
            // the full width.
            val columnModifier = modifier.fillMaxWidth(1.0f).padding(padding.dp)
            val topArrangement = Arrangement.Top
            val columnPolicy = ColumnMeasurePolicy(topArrangement, horizontalAlignment)
            val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
            val columnLocalMap = composerImpl.currentCompositionLocalMap
            val materializedColumn = composer.materialize(columnModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).update(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).update(columnLocalMap, setLocalMap)
            // Does the same work as the separate key-hash update and callback used for the box.
            AnalyticsLogger2.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, onKeyHashSet)
            Updater<ComposeUiNode>(composer).update(materializedColumn, setModifier)

            val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocalMap = composerImpl.currentCompositionLocalMap
            val materializedRow = composer.materialize(modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).update(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).update(rowLocalMap, setLocalMap)
            AnalyticsLogger2.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, onKeyHashSet)
            Updater<ComposeUiNode>(composer).update(materializedRow, setModifier)

            // Each optional piece gets its own replace group, so switching a piece on or off does
            // not shift the slots of the pieces after it.
            composerImpl.startReplaceGroup(1054338890)
            val icon = iconRes
            if (icon != null) {
                MaterialIcon.image(
                    (@Composable { painterResource(icon) } as (Composer, Int) -> Painter)(composer, 0),
                    null,
                    modifier.size(22f.dp),
                    composer,
                    3512,
                    0
                )
                // The 10-unit gap is added only together with the icon, so a title with no icon
                // starts flush.
                (@Composable { Spacer(modifier.width(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            composerImpl.endReplaceGroup()

            composerImpl.startReplaceGroup(1054351828)
            val titleText = title
            if (titleText != null) {
                (@Composable { Text(titleText, style = TextStyle.copy(
                        TextStyles.primary16(),
                        UiHelpersKt.resolveColor(composer, R.color.textSecondary),
                        20.sp,
                        null,
                        null,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        null,
                        16744444
                    )) } as (Composer, Int) -> Unit)(composer, 0)
            }
            composerImpl.endReplaceGroup()
            // Closes the row node that was opened for the icon and title.
            composerImpl.endNode()

            composerImpl.startReplaceGroup(1402724017)
            // The 16-unit gap below the header appears only when the row shows something. An empty
            // row adds no space.
            if (titleText != null || icon != null) {
                (@Composable { Spacer(modifier.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            composerImpl.endReplaceGroup()

            // Custom content replaces the subtitle completely. The subtitle is never shown while
            // content is set.
            val contentLambda = content
            if (contentLambda != null) {
                composerImpl.startReplaceGroup(534975580)
                contentLambda.invoke(composer, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(535045516)
                val subtitleText = subtitle
                if (subtitleText != null) {
                    (@Composable { Text(subtitleText, style = TextStyle.copy(
                            TextStyles.secondary14(),
                            UiHelpersKt.resolveColor(composer, R.color.textSecondary),
                            16.sp,
                            null,
                            FontFamily(Font(2131296270)),
                            0L,
                            null,
                            3,
                            0L,
                            null,
                            null,
                            16744412
                        )) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composerImpl.endReplaceGroup()
            }

            composerImpl.startReplaceGroup(1402753031)
            val empty = Composer.Empty
            val clickAction = onClick
            val primaryText = primaryAction
            val secondaryText = secondaryAction
            // The actions column is created only if at least one label is non-null. An empty
            // string still creates the column, but no button is drawn for it.
            if (primaryText != null || secondaryText != null) {
                val actionsModifier = ResponseFactory.spacedFullWidth(modifier, 24f, composer, modifier, 1.0f)
                val actionsPolicy =
                    ColumnMeasurePolicy(topArrangement, Alignment.CenterHorizontally)
                val actionsKeyHash = composerImpl.compoundKeyHash.hashCode()
                val actionsLocalMap = composerImpl.currentCompositionLocalMap
                val materializedActions = composer.materialize(actionsModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).update(actionsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).update(actionsLocalMap, setLocalMap)
                AnalyticsLogger2.setCompositeKeyHash(actionsKeyHash, composer, setKeyHash, composer, onKeyHashSet)
                Updater<ComposeUiNode>(composer).update(materializedActions, setModifier)

                composerImpl.startReplaceGroup(1054402256)
                val holder = actionScope
                // The primary button calls onPrimaryClick, while the secondary button and the
                // arrow icon both call onClick.
                if (!primaryText.isNullOrEmpty()) {
                    // The same 50 is used as the button height and as the corner value passed to
                    // ActionButton.
                    val corner = 50f
                    val primaryModifier = modifier.height(corner.dp)
                    val buttonPadding = ButtonColors(12.sp, 16.sp)
                    composerImpl.startReplaceGroup(1054419001)
                    val primaryClick = onPrimaryClick
                    // Reuse the remembered click handler unless its inputs changed
                    val invalid = composerImpl.changed(primaryClick) or composerImpl.changed(holder)
                    var remembered = composerImpl.rememberedValue()
                    // The empty sentinel means no value has been stored yet, so the first
                    // composition always creates the handler.
                    if (invalid || remembered === empty) {
                        // The last argument, 0 here and 1 for the secondary button, selects which
                        // action ActionClick runs with the same holder.
                        remembered = ActionClick(primaryClick, holder, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val primaryCallback = remembered as () -> Unit
                    composerImpl.endReplaceGroup()
                    ActionButton.show(
                        primaryModifier,
                        false,
                        primaryText,
                        null,
                        primaryTint,
                        buttonPadding,
                        false,
                        primaryBackground,
                        corner,
                        primaryCallback,
                        composer,
                        100663302,
                        74
                    )
                }
                composerImpl.endReplaceGroup()

                composerImpl.startReplaceGroup(1054425388)
                // Like the primary button, a null or empty label draws no button.
                if (!secondaryText.isNullOrEmpty()) {
                    val fontFamily = FontFamily(Font(2131296270))
                    val buttonPadding = ButtonColors(12.sp, 16.sp)
                    composerImpl.startReplaceGroup(1054440924)
                    val invalid = composerImpl.changed(clickAction) or composerImpl.changed(holder)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ActionClick(clickAction, holder, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val secondaryCallback = remembered as () -> Unit
                    composerImpl.endReplaceGroup()
                    ActionButton.show(
                        null,
                        false,
                        secondaryText,
                        fontFamily,
                        secondaryTint,
                        buttonPadding,
                        false,
                        secondaryBackground,
                        0.0f,
                        secondaryCallback,
                        composer,
                        0,
                        323
                    )
                }
                composerImpl.endReplaceGroup()

                composerImpl.startReplaceGroup(1054445968)
                // This gap is added after the buttons whenever both labels are non-null, including
                // when either label is empty.
                if (primaryText != null && secondaryText != null) {
                    (@Composable { Spacer(modifier.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composerImpl.endReplaceGroup()
                // Closes the actions column node.
                composerImpl.endNode()
            }
            composerImpl.endReplaceGroup()
            // Closes the padded column node.
            composerImpl.endNode()

            composerImpl.startReplaceGroup(1868837942)
            if (showIcon) {
                val trailingPainter = (@Composable { painterResource(R.drawable.ic_arrow_forward) } as (Composer, Int) -> Painter)(composer, 0)
                // The icon's top and end padding is the card padding minus 5. For example, a
                // padding of 20 places the icon 15 in from the top and the end.
                val offset = padding - 5
                val iconModifier = (LayoutModifiers.paddingDefault(
                        boxScope.align(modifier, Alignment.TopEnd),
                        0.0f,
                        offset,
                        offset,
                        0.0f,
                        9
                    )).size(22f.dp)
                composerImpl.startReplaceGroup(1868852519)
                // Only onClick is tracked, because the remembered callback captures nothing else.
                val invalid = composerImpl.changed(clickAction)
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = IndexedCallback(25, clickAction)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val iconClick = remembered as () -> Unit
                composerImpl.endReplaceGroup()
                MaterialIcon.icon(
                    trailingPainter,
                    null,
                    ViewExtensions.throttledClick(iconModifier, 1500L, iconClick),
                    UiHelpersKt.resolveColor(composer, R.color.textSecondary),
                    composer,
                    56,
                    0
                )
            }
            composerImpl.endReplaceGroup()
            // Closes the outer box node.
            composerImpl.endNode()
            } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        return Unit
    }
}
