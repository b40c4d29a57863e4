/*
 * Supplies the fixed items of a lazy list as composable function objects, one per kind. The items
 * are a top spacer sized from the status-bar inset, a row with a header text, a column of repeated
 * option cards, and a bottom spacer sized from the navigation-bar inset. Each branch first checks
 * the caller's token and skips when the composer allows it; otherwise it emits its content
 * straight through the composer. The row and column branches create or reuse a layout node, apply
 * measure policy, locals, key hash and modifier, emit their children and then end the node, in
 * that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.swipe

import options.OptionType
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope

class SwipeListItemRenderer(
    @JvmField val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    companion object {
        /** Spacer as high as the bottom inset padding plus 2.5. */
        @JvmField
        val spacerSmall: SwipeListItemRenderer = SwipeListItemRenderer(0)
        /** Row holding the header label. */
        @JvmField
        val headerLabel: SwipeListItemRenderer = SwipeListItemRenderer(1)
        /** Column of twenty option cards. */
        @JvmField
        val genderOptions: SwipeListItemRenderer = SwipeListItemRenderer(2)
        /** Spacer as high as the top inset padding plus 10. */
        @JvmField
        val spacerLarge: SwipeListItemRenderer = SwipeListItemRenderer(3)
    }

    override fun invoke(target: LazyItemScope, composer: Composer, token: Int) {
        val modifier = Modifier
        when (kind) {
            // Kind 0 (spacerSmall) uses the status bars' top padding plus 2.5, so a 24 dp inset
            // gives a 26.5 dp spacer.
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    // Only a token whose bits under 0x51 equal 16 can skip: token 16 may skip,
                    // while 17 sets bit 0 and 0x50 sets bit 0x40, so both always compose.
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { Spacer(modifier.height(((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateTopPadding().value + 2.5f).dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            1 -> {
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header row is laid out from the start edge with children aligned to the
                    // top; the row itself takes the bare Modifier.
                    val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emit the layout node and apply its properties
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater applies each value to the node just created or reused, which is why
                    // these calls come after createNode or useNode.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The label gets 20 dp of padding on the left and on the right.
                    val labelModifier = modifier.padding(horizontal = 20f.dp)
                    // The label text, and below it its colour, are read from the Context provided
                    // by LocalContext on each pass that is not skipped.
                    val label = composer.consume(LocalContext).resources.getString(2132086915)
                    (@Composable { BasicText(label, modifier = labelModifier, style = unnamed.baseTextStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 18.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.endNode()
                }
            }
            2 -> {
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Maps the OptionType entries and keeps the first result, which every card
                    // below receives; first() throws NoSuchElementException if there are no
                    // entries.
                    val firstOption = OptionType.entries.map { it.toOptionValue() }.first()
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The replace group wraps the loop, so the twenty cards form one group in the
                    // slot table.
                    composerImpl.startReplaceGroup(-855875399)
                    // Each of the 20 cards gets the same literal arguments, so the column shows
                    // one card repeated; the trailing three integers are passed to optionCard as
                    // given.
                    for (index in 0 until 20) {
                        OptionCard.optionCard(
                            "Hombre", 60.0, 62.0, 70.0, false, firstOption, true, false, null, null, null, null, null,
                            null, composer, 100887990, 0, 32544,
                        )
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2, including spacerLarge's 3, lands here. It uses
                // the navigation bars' bottom padding plus 10, so a 48 dp inset gives a 58 dp
                // spacer.
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { Spacer(modifier.height(((@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value + 10).dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }
}
