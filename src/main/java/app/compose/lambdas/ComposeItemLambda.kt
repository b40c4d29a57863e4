/*
 * Renders one item of a lazy list, with the kind passed to the constructor choosing what invoke
 * builds from items[index]. Kind 0 draws a chat message bubble, 1 a database banner, 2 a
 * ShimmerItem of a given height, 3 a line of instruction text, 4 a progress photo with a formatted
 * date, and any other kind a placeholder built from shimmering boxes. Branches 0, 2, 4 and the
 * default merge the caller's change bits into a dirty value and may skip the item. Several
 * branches build layout nodes directly through the Composer: each node is opened with
 * startReusableNode, configured through Updater and closed with a matching endNode, so opens and
 * closes must stay equal in every branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.ui.copy
import app.ui.compose2.UiHelpersKt
import banner.DatabaseBannerKt
import zalretec.ZalreTecInstructions
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseBannerDraleto
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.ui3.AppComposablesKt
import app.meal.AppConfig
import createfood.AnalyticsLogger2
import app.helpers.AppHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import androidx.compose.ui.unit.Dp
import app.plan.ui.ProgressComposables
import createfood.AnalyticsLogger2 as ResultFailures
import androidx.compose.foundation.layout.Arrangement
import shimmer.ShimmerItemsKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.layout.Box

/**
 * items is read by index and cast per kind, so the list must hold the type the chosen kind expects
 * (Pair<Boolean, String>, DatabaseBannerDraleto, Dp, ZalreTecInstructions or WeightImmutable); a
 * wrong element type fails with ClassCastException when it is cast or read.
 */
class ComposeItemLambda(
    val items: List<*>,
    val kind: Int,
) : (Any, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val composerImpl = composer as Composer
                val dirty =
                    if ((changed and 0x70) == 0) changed or (if (composerImpl.changed(index)) 32 else 16) else changed
                // Skips only when the masked bits equal 144, that is bit 0x80 set, index marked
                // same and bit 1 clear, and the composer allows skipping; with changed = 0 the
                // index bit alone gives 16, so the bubble is built again.
                if ((dirty and 0x2d1) == 144 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Unchecked cast: first tells whether the message is the user's own and second
                    // is its text.
                    val message = items[index] as Pair<Boolean, String>
                    val isFromUser = message.first
                    val text = message.second
                    val modifier = Modifier
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    // User messages use arrangement Arrangement.End and others Arrangement.Start, the same choice passed
                    // to the text below so row and text agree.
                    val rowPolicy = RowMeasurePolicy(if (isFromUser) Arrangement.End else Arrangement.Start, Alignment.Bottom)
                    // Row node emitted through the composer's node API
                    val rowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens the row node; while inserting there is no node at this position and
                    // one is created from ComposeUiNode.Constructor, otherwise the node from the
                    // last composition is reused and the Updater calls below write only values
                    // that differ.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(rowHash, setCompositeKeyHash)
                    val applyCompositeKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // init runs its block only when the node is first created, while set also runs
                    // whenever the value changes.
                    Updater<ComposeUiNode>(composer).init(applyCompositeKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // Inner box holding the message text
                    val boxModifier = modifier.fillMaxWidth(0.7f)
                    // Aligns the box to Alignment.BottomEnd for user messages and to Alignment.BottomStart for others.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(if (isFromUser) Alignment.BottomEnd else Alignment.BottomStart, false)
                    // The box node is opened before the row is closed, so it becomes the row's
                    // child and takes 70% of the row's width, leaving the row's arrangement to
                    // push it to the end or start edge.
                    val boxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocalMap)
                    // The composite key hash and the init block go through a helper here instead
                    // of the direct Updater calls used for the row.
                    ResultFailures.updateCompositeHash(boxHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // Both colors are resolved from resource IDs through the composer and handed
                    // to AnnotatedChatText below.
                    val textColor = UiHelpersKt.resolveColor(composer, 2131102442)
                    val linkColor = UiHelpersKt.resolveColor(composer, 2131099869)
                    // The first argument is a Modifier produced by invoking a composable lambda
                    // with the composer, so the shimmer foreground with 16 dp rounded corners is
                    // created inside the current composition.
                    AppComposablesKt.AnnotatedChatText(
                        (@Composable { modifier.shimmerForegroundEffect(RoundedCornerShape(16f.dp)) } as (Composer, Int) -> Modifier)(composer, 0),
                        text,
                        null,
                        false,
                        textColor,
                        if (isFromUser) Arrangement.End else Arrangement.Start,
                        linkColor,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        908
                    )
                    // Closes the box first and then the row, the reverse of their opening order.
                    composerImpl.endNode()
                    composerImpl.endNode()
                }
            }

            // No dirty check here, so the banner is composed on every call. index % items.size
            // wraps indexes past the end, e.g. index 7 with 3 banners shows banner 1; an empty
            // list makes the modulo divide by zero and throw ArithmeticException.
            1 -> DatabaseBannerKt.DatabaseBanner(
                items[index % items.size] as DatabaseBannerDraleto,
                composer,
                0
            )

            2 -> {
                val composerImpl = composer as Composer
                // Bits 6 describe scope and 0x30 describe index; each is filled only when the
                // caller left it 0, with 4 or 32 for changed and 2 or 16 for the same value.
                var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.changed(index)) 32 else 16
                }
                // 0x93 keeps bit 0x80, the same-value bits of scope and index, and bit 1. Example:
                // changed = 0x80 with scope and index unchanged gives dirty = 0x80 | 2 | 16 = 146,
                // so the first argument is false and the composer may skip; any changed parameter
                // makes it true and the item runs.
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val height = (items[index] as Dp).value
                    // The replace group key is fixed for this branch, and the group must be closed
                    // before the branch returns.
                    composerImpl.startReplaceGroup(695712347)
                    ShimmerItemsKt.ShimmerItem(height, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            3 -> {
                val fillWidth = Modifier.fillMaxWidth(1.0f)
                // The name is read through the Context from LocalContext using the item's nameRes,
                // so an unknown resource ID throws Resources.NotFoundException during composition.
                val name = composer.consume(LocalContext).resources.getString((items[index] as ZalreTecInstructions).nameRes)
                val localTextStyle = LocalTextStyle
                // This branch never checks changed or skipping, so the text is rebuilt on every
                // call; its style is derived from the current LocalTextStyle combined with a
                // resource color, 16.sp and the inter_regular font.
                val composerImpl = composer as Composer
                (@Composable { BasicText(name, modifier = fillWidth, style = TextStyle.copy(
                        composerImpl.consume(localTextStyle) as TextStyle,
                        UiHelpersKt.resolveColor(composerImpl, R.color.additional_weights_texts_black),
                        16.sp,
                        null,
                        FontFamily(Font(R.font.inter_regular)),
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        null,
                        16744412
                    )) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }

            4 -> {
                val composerImpl = composer as Composer
                var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.changed(index)) 32 else 16
                }
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val weight = items[index] as WeightImmutable
                    composerImpl.startReplaceGroup(-1155154556)
                    // A new formatter is created on each run using the app's locale; the pattern
                    // MMM dd gives a short month name and a two-digit day.
                    val format: DateFormat = SimpleDateFormat("MMM dd", AppHelper.getLocale(AppConfig.instance))
                    // Only the first image path is shown; with no images it is null.
                    val compareImagePath = weight.images.firstOrNull() as String?
                    val date = format.format(weight.fetchRealRegistrationDate())
                    // The last argument forwards index's change bits into the callee's first slot:
                    // dirty = 0x80 | 2 | 32 = 162 gives 162 and 0x7e = 34, shifted right by 3 is 4
                    // and stays 4 after and 0xe; an unchanged index gives 146, then 18, then 2.
                    ProgressComposables.ProgressPhotoItem(
                        index,
                        compareImagePath,
                        date,
                        composerImpl,
                        (dirty and 0x7e) shr 3 and 0xe
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val composerImpl = composer as Composer
                var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.changed(index)) 32 else 16
                }
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The Dp value sets only the height of the large box at the bottom of the
                    // placeholder.
                    val height = (items[index] as Dp).value
                    composerImpl.startReplaceGroup(-1876055734)
                    val modifier = Modifier
                    // outerSpacing is both the column's bottom padding and the corner radius of
                    // the large box, so changing it moves both.
                    val outerSpacing = 22f
                    // Outer column of the loading placeholder
                    val columnModifier = modifier.padding(bottom = outerSpacing.dp)
                    val columnArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val columnPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment)
                    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = composerImpl.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The column is the outermost node and stays open until the last endNode, so
                    // the header row and both lower bars become its children.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composerImpl).set(columnHash, setCompositeKeyHash)
                    val applyCompositeKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composerImpl).init(applyCompositeKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
                    // Header row: avatar placeholder and two text lines
                    val rowWidth = modifier.fillMaxWidth(1.0f)
                    // innerSpacing is both the horizontal padding of the header and lower boxes
                    // and the height of the first text bar.
                    val innerSpacing = 18f
                    val rowModifier = rowWidth.padding(horizontal = innerSpacing.dp)
                    val centerAlignment = Alignment.CenterVertically
                    val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerAlignment)
                    val rowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composerImpl.materialize(rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocalMap)
                    // Hash and init block go through the helper instead of direct Updater calls,
                    // as in the chat branch.
                    AnalyticsLogger2.setCompositeKeyHash(
                        rowHash,
                        composerImpl,
                        setCompositeKeyHash,
                        composerImpl,
                        applyCompositeKeyHash
                    )
                    Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
                    (@Composable { Box(modifier.size(40f.dp).shimmerForegroundEffect(CircleShape)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val textColumnModifier = modifier.padding(start = 8f.dp)
                    val textColumnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(6f.dp), startAlignment)
                    val textColumnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val textColumnLocals = composerImpl.currentCompositionLocalMap
                    val textColumnMaterialized = composerImpl.materialize(textColumnModifier)
                    // The text column opens inside the row, so its two bars stack 6 dp apart to
                    // the right of the circle.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(textColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(textColumnLocals, setLocalMap)
                    AnalyticsLogger2.setCompositeKeyHash(
                        textColumnHash,
                        composerImpl,
                        setCompositeKeyHash,
                        composerImpl,
                        applyCompositeKeyHash
                    )
                    Updater<ComposeUiNode>(composerImpl).set(textColumnMaterialized, setModifier)
                    (@Composable { Box(modifier.width(122f.dp).height(innerSpacing.dp).shimmerForegroundEffect()) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    (@Composable { Box(modifier.width(92f.dp).height(14f.dp).shimmerForegroundEffect()) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Closes the text column and then the header row; the outer column stays open
                    // for the two bars below.
                    composerImpl.endNode()
                    composerImpl.endNode()
                    (@Composable { Box(((modifier.padding(horizontal = innerSpacing.dp, vertical = 10f.dp).fillMaxWidth(0.86f)).height(16f.dp)).shimmerForegroundEffect()) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    (@Composable { Box(((modifier.padding(horizontal = innerSpacing.dp).fillMaxWidth(1.0f)).height(height.dp)).shimmerForegroundEffect(RoundedCornerShape(outerSpacing.dp))) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Closes the outer column, matching the first startReusableNode of this
                    // branch, before the replace group ends.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
