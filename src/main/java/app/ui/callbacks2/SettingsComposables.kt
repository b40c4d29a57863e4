/*
 * Packs eight composable bodies into one three-argument function object, and the index field
 * chooses which body a call runs: four RowScope labels, one LazyItemScope header and three
 * SliderState tracks. invoke casts its arguments to the receiver scope or slider state, the
 * Composer and the changed-bits int, then calls the chosen body with that composer. Each body
 * first checks the changed bits and composer.skipping to decide whether to skip its group.
 * Otherwise it reads strings, fonts and colors through the composer and emits Text, Image, Spacer
 * or Box content. Callers must pass arguments whose types match the index, or the casts in invoke
 * throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import Yc.d_2
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope

/**
 * Implementing Function3 lets one instance stand in for a three-parameter lambda. colors supplies
 * every color the bodies use except the slider fill, and index stays fixed for the life of the
 * instance.
 */
class SettingsComposables(@JvmField val colors: d_2, @JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    // Dispatches to the composable content selected by index.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indexes 0 to 6 each map to one body, and every other value, negatives included, falls
        // through to textButtonLabel.
        when (index) {
            0 -> {
                // p3 may be any boxed Number, and toInt() turns it into the changed bitmask the
                // body tests.
                return buttonLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            1 -> {
                return styledButtonLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            2 -> {
                return headerItem(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            3 -> {
                return iconButtonLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            4 -> {
                // Indexes 4 to 6 are the only ones that expect a SliderState as the first argument
                // rather than a scope.
                return firstSliderTrack(
                    p1 as SliderState,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            5 -> {
                return secondSliderTrack(
                    p1 as SliderState,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            6 -> {
                return thirdSliderTrack(
                    p1 as SliderState,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
            else -> {
                return textButtonLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    (p3 as Number).toInt()
                )
            }
        }
    }

    /**
     * Emits a single Text with a string resource looked up through LocalContext resources,
     * colors.e() and one font resource. The Text sits in a composable lambda invoked directly with
     * this composer and 0 as its changed bits.
     */
    fun buttonLabel(
        scope: RowScope,
        composer: Composer,
        changed: Int): Unit {

            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                (@Composable { Text(composer.consume(LocalContext).resources.getString(2132083963), color = colors.e(), fontFamily = FontFamily(Font(2131296270))) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }

    fun styledButtonLabel(
        scope: RowScope,
        composer: Composer,
        changed: Int): Unit {

            // The mask keeps bits 0x1, 0x10 and 0x40. With changed = 16 the result is 16 and the
            // group may skip, while 17 (bit 0x1 set) or 80 (bit 0x40 set) gives another value and
            // always recomposes.
            if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                // The string is looked up again on every recomposition that reaches this branch,
                // so it follows the context current in this composition.
                val text = composer.consume(LocalContext).resources.getString(2132083838)
                val fontSize = 14.sp
                val fontFamily = FontFamily(Font(2131296270))
                // Unlike buttonLabel, the label is capped at one line with an ellipsis, and its
                // color, 14sp size and font go in through a TextStyle rather than as separate Text
                // arguments.
                val color = colors.j()
                (@Composable { Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(color, fontSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }

    /**
     * Emits a 24sp title in a second font resource and then a Spacer 20dp high, both in the same
     * item.
     */
    fun headerItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int): Unit {

            if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                // This is the same string resource that iconButtonLabel reads for its text.
                val text = composer.consume(LocalContext).resources.getString(2132083673)
                val fontSize = 24.sp
                (@Composable { Text(text, color = colors.e(), fontSize = fontSize, fontFamily = FontFamily(Font(2131296271))) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(Modifier.height(20.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }

    fun iconButtonLabel(
        scope: RowScope,
        composer: Composer,
        changed: Int): Unit {

            if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                // Builds a row layout node by hand instead of calling Row. The node uses a measure
                // policy that packs children from the start edge and aligns their tops.
                val modifier = Modifier
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                val composerImpl = composer as Composer
                // The composite key hash, the current composition locals and the materialized
                // modifier are captured before the node is opened, then stored on it below.
                val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val nodeFactory = ComposeUiNode.Constructor
                // startReusableNode opens the node group that endNode closes, and the Image,
                // Spacer and Text emitted in between become this node's children.
                composerImpl.startReusableNode()
                // On first composition a node is created with ComposeUiNode.Constructor. On later
                // recompositions the existing node is reused instead.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                }
                else {
                    composerImpl.useNode()
                }
                // These Updater calls apply the measure policy, locals, key hash and modifier to
                // the node just created or reused, so they must run after that step and before any
                // child is emitted.
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The icon is 25dp square and followed by a 5dp gap. colors.z() is used both as
                // the icon tint and as the text color.
                val iconModifier = modifier.size(25.dp)
                // painterResource is itself composable, so it is invoked with the composer to get
                // the Painter.
                val painter = (@Composable { painterResource(2131233412) } as (Composer, Int) -> Painter)(composer, 0)
                val tint = colors.z()
                (@Composable { Image(painter, "", modifier = iconModifier, colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(modifier.width(5.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val text = composer.consume(LocalContext).resources.getString(2132083673)
                val fontSize = 18.sp
                (@Composable { Text(text, color = colors.z(), fontSize = fontSize) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.endNode()
            }
            return Unit
    }

    fun firstSliderTrack(
        sliderPositions: SliderState,
        composer: Composer,
        changed: Int): Unit {

            // Bits 0xe carry the state of sliderPositions. When they are 0 the composer is asked,
            // and dirty gets 4 if the SliderState changed or 2 if it did not.
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = changed or (if ((composer as Composer).changed(sliderPositions)) 4 else 2)
            }
            // Skips only when dirty & 0x5b equals 18. With changed = 16 and an unchanged state,
            // dirty is 18 and may skip; a changed state gives 20, which masks to 16 and
            // recomposes.
            if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                val modifier = Modifier
                // The back track is full width and 5dp high. The filled part is 4dp high and value
                // / 100 of the width, so value 25 fills a quarter and 100 fills it all.
                val trackModifier = modifier.fillMaxWidth(1.0f).height(5.dp)
                val trackColor = colors.k()
                // Both boxes use CircleShape, so their ends are rounded. The fill color comes from
                // a color resource read through the context rather than from colors.
                val shape = CircleShape
                (@Composable { Box(trackModifier.background(trackColor, shape)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Box(((modifier.fillMaxWidth(sliderPositions.value * 1.0f / 100.0f)).height(4.dp)).background(Color(composer.consume(LocalContext).getColor(2131100722)), shape)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }

    fun secondSliderTrack(
        sliderPositions: SliderState,
        composer: Composer,
        changed: Int): Unit {

            // The body matches firstSliderTrack line for line, so a change to one track has to be
            // repeated in the other two.
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = changed or (if ((composer as Composer).changed(sliderPositions)) 4 else 2)
            }
            if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                val modifier = Modifier
                val trackModifier = modifier.fillMaxWidth(1.0f).height(5.dp)
                val trackColor = colors.k()
                val shape = CircleShape
                (@Composable { Box(trackModifier.background(trackColor, shape)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Box(((modifier.fillMaxWidth(sliderPositions.value * 1.0f / 100.0f)).height(4.dp)).background(Color(composer.consume(LocalContext).getColor(2131100722)), shape)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }

    fun thirdSliderTrack(
        sliderPositions: SliderState,
        composer: Composer,
        changed: Int): Unit {

            // Same dirty-bit handling and drawing as firstSliderTrack, with a 5dp back track and a
            // value / 100 fill.
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = changed or (if ((composer as Composer).changed(sliderPositions)) 4 else 2)
            }
            if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                val modifier = Modifier
                val trackModifier = modifier.fillMaxWidth(1.0f).height(5.dp)
                val trackColor = colors.k()
                val shape = CircleShape
                (@Composable { Box(trackModifier.background(trackColor, shape)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Box(((modifier.fillMaxWidth(sliderPositions.value * 1.0f / 100.0f)).height(4.dp)).background(Color(composer.consume(LocalContext).getColor(2131100722)), shape)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }

    /**
     * Emits a 16sp Text in the second font resource with colors.e(), passed through a TextStyle
     * without a line limit.
     */
    fun textButtonLabel(
        scope: RowScope,
        composer: Composer,
        changed: Int): Unit {

            if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            }
            else {
                // The string resource differs from those of the other labels, and it is read on
                // each pass that does not skip.
                val text = composer.consume(LocalContext).resources.getString(2132087617)
                val fontSize = 16.sp
                val fontFamily = FontFamily(Font(2131296271))
                val color = colors.e()
                (@Composable { Text(text, style = TextStyle(color, fontSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
    }
}
