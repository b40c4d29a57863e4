/*
 * Draws a shimmering placeholder screen as the content of an AnimatedVisibility block: a full-size
 * column whose background colour depends on dropdownStates, filled with rounded bars that each
 * carry the shimmerEffect modifier built from dropDownList. Mode 0 repeats a block of four bars
 * and a spacer five times, and any other mode emits one bar. Every layout node is emitted by hand
 * through the composer: start a reusable node, create or reuse it, set its measure policy,
 * composition locals, key hash, reuse assertion and modifier, then end it. Nodes nest by this
 * start and end order, so each start needs exactly one matching end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.shimmer

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerEffect
import layout.BackgroundModifier
import createfood.AnalyticsLogger2 as LayoutOutlines
import androidx.compose.foundation.layout.Arrangement
import createfood.AnalyticsLogger2 as SharedOutlines
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.AnimatedVisibilityScope

/**
 * mode picks the layout, dropDownList is the colour list handed to every shimmerEffect call, and
 * dropdownStates picks the background colour resource.
 */
class ShimmerArticleAnimation(
    val mode: Int,
    val dropDownList: List<Color>,
    val dropdownStates: Boolean,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * Both branches open one column node and close it before returning, so each call leaves the
     * composer at the depth it found.
     */
    override operator fun invoke(animatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (mode) {
            // Mode 0 builds the list-style placeholder; every other value of mode, not only 1,
            // takes the single-bar branch.
            0 -> {
                val fillMaxSize = Modifier.fillMaxSize()
                val colorComposer = composer as Composer
                val groupKey: Int
                val colorRes: Int
                // Each branch pairs its own group key with a colour resource id, and both go to
                // colorInGroup, which yields the column background.
                if (dropdownStates) {
                    groupKey = -629366462
                    colorRes = 2131102751
                } else {
                    groupKey = -629365104
                    colorRes = 2131099995
                }
                val columnModifier = BackgroundModifier.background(
                    fillMaxSize,
                    SharedOutlines.colorInGroup(colorComposer, groupKey, colorRes, colorComposer, false),
                    RectangleShape
                )
                // Children stack top to bottom and align to the start edge, so the 60%-width bars
                // sit against the start side.
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val node = composer as Composer
                // The key hash is read before startReusableNode, at the position where the column
                // is about to be emitted; each bar below likewise reads its own hash just before
                // it starts.
                val columnHash = node.compositeKeyHashCode.hashCode()
                val columnLocals = node.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val columnFactory = ComposeUiNode.Constructor
                // Emit the outer layout node
                node.startReusableNode()
                // On first composition inserting is true and a new node is built from the factory;
                // on recomposition the node already in this slot is reused, and the setters below
                // only apply values that changed.
                if (node.inserting) {
                    node.createNode(columnFactory)
                } else {
                    node.useNode()
                }
                // These setters act on the node started above, so they must come after it; the
                // same order is repeated for every bar.
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
                // init applies the reuse assertion only while the node is being inserted, not on
                // later recompositions.
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                // The replace group wraps all five passes so their nodes form one group inside the
                // column; it must be closed before the column's endNode.
                node.startReplaceGroup(-1965281191)
                // The count is fixed, so every composition emits the same structure: per pass four
                // shimmer bars and a trailing 30dp Spacer, 20 bars in all.
                repeat(5) {
                    val base = Modifier
                    // First bar: 60% of the column width and 25dp tall, so a 360dp-wide column
                    // gives a 216dp bar.
                    val firstModifier = base.fillMaxWidth(0.6F).height(25f.dp)
                    val cornerRadius = 50f
                    // A 50dp radius is larger than half of every bar height used here (25, 30 and
                    // 40dp), so the corners are scaled down to fit and each bar ends in round
                    // caps.
                    val shape = RoundedCornerShape(cornerRadius.dp)
                    val colors = dropDownList
                    // The node receives the modifier returned by shimmerEffect, not firstModifier
                    // itself.
                    val firstShimmer = (@Composable { firstModifier.shimmerEffect(shape, colors) } as (Composer, Int) -> Modifier)(composer, 0)
                    val topStart = Alignment.TopStart
                    val firstPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val firstHash = node.compositeKeyHashCode.hashCode()
                    val firstLocals = node.currentCompositionLocalMap
                    val firstMaterialized = composer.materialize(firstShimmer)
                    val nodeFactory = ComposeUiNode.Constructor
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(firstPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(firstLocals, setLocals)
                    val boxedHash: Int = firstHash
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxedHash, setKeyHash)
                    val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(reuse)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(firstMaterialized, setModifier)
                    // Closes the first bar; without it the next bar would nest inside it instead
                    // of being its sibling in the column.
                    node.endNode()

                    // spacerThenFillWidth gets the 15 gap and a full-width fraction of 1.0; its
                    // result is given a 40dp height and the shimmer.
                    val secondBase = LayoutOutlines.spacerThenFillWidth(base, 15f, composer, base, 1.0F)
                    val lineHeight = 40f
                    val secondShimmer = secondBase.height(lineHeight.dp)
                        .let { (@Composable { it.shimmerEffect(RoundedCornerShape(cornerRadius.dp), colors) } as (Composer, Int) -> Modifier)(composer, 0) }
                    val secondPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val secondHash = node.compositeKeyHashCode.hashCode()
                    val secondLocals = node.currentCompositionLocalMap
                    val secondMaterialized = composer.materialize(secondShimmer)
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(secondPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(secondLocals, setLocals)
                    // applyKeyHash is handed the same hash, key-hash setter and reuse assertion
                    // that the first bar applies through separate Updater calls.
                    LayoutOutlines.applyKeyHash(secondHash, composer, setKeyHash, composer, reuse)
                    Updater<ComposeUiNode>(composer).set(secondMaterialized, setModifier)
                    node.endNode()

                    // The 10 gap goes both to spacerThenFillWidth and to endNodeAndSpacer for the
                    // third bar.
                    val gap = 10f
                    val thirdShimmer = LayoutOutlines.spacerThenFillWidth(base, gap, composer, base, 1.0F).height(lineHeight.dp).let { (@Composable { it.shimmerEffect(RoundedCornerShape(cornerRadius.dp), colors) } as (Composer, Int) -> Modifier)(composer, 0) }
                    val thirdPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val thirdHash = node.compositeKeyHashCode.hashCode()
                    val thirdLocals = node.currentCompositionLocalMap
                    val thirdMaterialized = composer.materialize(thirdShimmer)
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(thirdPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(thirdLocals, setLocals)
                    LayoutOutlines.applyKeyHash(thirdHash, composer, setKeyHash, composer, reuse)
                    Updater<ComposeUiNode>(composer).set(thirdMaterialized, setModifier)
                    // No endNode precedes this call; the third bar's node is left to
                    // endNodeAndSpacer, which receives the gap, the node and the base modifier.
                    LayoutOutlines.endNodeAndSpacer(gap, composer, node, base, true)

                    // The fourth bar starts from the plain base modifier with no helper: full
                    // width and 40dp tall.
                    val fourthShimmer = base.fillMaxWidth(1.0F).height(lineHeight.dp)
                        .let { (@Composable { it.shimmerEffect(RoundedCornerShape(cornerRadius.dp), colors) } as (Composer, Int) -> Modifier)(composer, 0) }
                    val fourthPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val fourthHash = node.compositeKeyHashCode.hashCode()
                    val fourthLocals = node.currentCompositionLocalMap
                    val fourthMaterialized = composer.materialize(fourthShimmer)
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(fourthPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(fourthLocals, setLocals)
                    LayoutOutlines.applyKeyHash(fourthHash, composer, setKeyHash, composer, reuse)
                    Updater<ComposeUiNode>(composer).set(fourthMaterialized, setModifier)
                    // Closes the fourth bar; the 30dp Spacer after it separates one pass from the
                    // next and also follows the last pass.
                    node.endNode()
                    (@Composable { Spacer(base.height(30f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                // Groups and nodes close in reverse order of opening, so the loop's group ends
                // here before the column does.
                node.endReplaceGroup()
                // Closes the outer column, matching the startReusableNode at the top of this
                // branch.
                node.endNode()
            }
            else -> {
                // Uses the same column and background setup as mode 0, but the column holds a
                // single bar.
                val base = Modifier
                val fillMaxSize = Modifier.fillMaxSize()
                val colorComposer = composer as Composer
                val groupKey: Int
                val colorRes: Int
                // Uses the same two colour resources as mode 0, but with group keys of its own.
                if (dropdownStates) {
                    groupKey = 1385164751
                    colorRes = 2131102751
                } else {
                    groupKey = 1385166077
                    colorRes = 2131099995
                }
                val columnModifier = BackgroundModifier.background(
                    fillMaxSize,
                    SharedOutlines.colorInGroup(colorComposer, groupKey, colorRes, colorComposer, false),
                    RectangleShape
                )
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val node = composer as Composer
                val columnHash = node.compositeKeyHashCode.hashCode()
                val columnLocals = node.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Emit the outer layout node
                node.startReusableNode()
                if (node.inserting) {
                    node.createNode(nodeFactory)
                } else {
                    node.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val boxedHash: Int = columnHash
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(boxedHash, setKeyHash)
                val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(reuse)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)

                // The single bar is 60% wide and 30dp tall, with 50dp corners and shimmer colours
                // from dropDownList.
                val boxShimmer = base.fillMaxWidth(0.6F).height(30f.dp)
                    .let { (@Composable { it.shimmerEffect(RoundedCornerShape(50f.dp), dropDownList) } as (Composer, Int) -> Modifier)(composer, 0) }
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxHash = node.compositeKeyHashCode.hashCode()
                val boxLocals = node.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(boxShimmer)
                // No replace group surrounds this bar, since only one child node is emitted.
                node.startReusableNode()
                if (node.inserting) {
                    node.createNode(nodeFactory)
                } else {
                    node.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                LayoutOutlines.applyKeyHash(boxHash, composer, setKeyHash, composer, reuse)
                Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                // The first endNode closes the bar, and the next closes the column that contains
                // it.
                node.endNode()
                node.endNode()
            }
        }
    }
}
