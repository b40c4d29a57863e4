/*
 * Renders one of fourteen composable slot bodies, chosen by the integer variant: 0 to 12 each have
 * a branch, and every other value shares a default branch. Each body is driven by the single text
 * string captured at construction. TextFieldSlot implements a three-argument function so it can be
 * passed where a composable slot lambda is expected. The first argument is the slot's content
 * lambda or a scope, the second is the Composer, and the third is the caller's packed change
 * flags. Ten branches show a placeholder only while text is empty or blank and then hand control
 * to the content lambda, most of them inside layout nodes built directly through ComposeUiNode and
 * Updater. Variant 4 instead loads text as image data, variant 5 passes it to a bubble tip, and
 * variants 6 and 7 open a modal bottom sheet whose body is built from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambdas

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.platform.LocalContext
import app.checks.Preconditions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.facades.CreateFoodUiKt
import createfood.AnalyticsLogger2 as ResponseFactory
import app.draw.Clipping
import app.flow.ComposeStringUtils
import app.flow.ModalBottomSheet
import app.flow.SheetScope
import layout.TextComposables
import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import androidx.compose.material3.MaterialTheme
import app.meal2.NutrientFields
import app.meal2.RowLayout
import app.meal2.SpacingUtils
import layout.WeightModifier
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.shapes.DpValues
import unnamed.StringFormatter
import androidx.compose.ui.text.TextStyle
import app.ui.copy
import app.textstyle.Callbacks
import app.theme.AddFoodToMealFragment
import androidx.compose.ui.Modifier
import app.ui.compose2.UiHelpersKt
import mathutil.StringUtils
import app.widgets.FieldIcon
import com.facebook.appevents.FontSizes
import com.dalrivo.technologies.Draleto.refactor.core.bases.withPlaceholders
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import unnamed.TextStyles.primary14
import unnamed.TextStyles.secondary14
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import createfood.AnalyticsLogger2
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth

// One composable slot lambda per variant; the text decides whether a placeholder is shown.
class TextFieldSlot(
    @JvmField val text: String,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each call picks one branch by variant and casts p1, p2 and p3 to the types that branch
     * expects, so a mismatched argument fails with ClassCastException. Variants 0 to 3 and 8 to
     * 12, and any value outside 0 to 12, expect a Function2 content lambda. Variants 4 and 5
     * expect an AnimatedVisibilityScope, and variants 6 and 7 expect a SheetScope. p3 must be a
     * Number holding the caller's change flags. Every branch ends by returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Worked example: a variant of 13 or -1 matches no numbered branch and falls to else,
        // which renders exactly like variant 12 but under a different replace group key.
        when (variant) {
            0 -> {
                // The content lambda is composed last in this branch, after the placeholder group
                // closes, so inside the box it comes after the placeholder text in child order.
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                // Marks the content parameter as changed or unchanged when the caller left it undecided.
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        // Worked example: a raw value of 0 has no bits inside mask 14. A changed
                        // content instance then gives 0 or 4 = 4, and the same instance gives 0 or
                        // 2 = 2. A raw value of 6 already has bits inside 14 and passes through
                        // unchanged, with no comparison made.
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                // Skipping needs exactly the bits of 18 inside mask 91, plus a composer that
                // allows skipping. Changed 18 gives (18 and 91) = 18 and skips, keeping the
                // previous output of this group. Changed 4 gives 0 and always composes. Changed 2
                // gives 2 and also composes, because bit 16 is not set.
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The box spans the full available width (fraction 1.0f) and places its
                    // children from the top start. False is passed for propagating minimum
                    // constraints, so children are not forced to the box's minimum size.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    // The compound key hash, the current composition locals and the materialized
                    // modifier are read before startReusableNode, at the call site that owns the
                    // new node. The Updater calls below push them into that node.
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val current = composer.materialize(modifier)
                    val lambda = ComposeUiNode.Constructor
                    // startReusableNode opens the node's group. When the composer is inserting new
                    // content, createNode builds a fresh ComposeUiNode through the Constructor.
                    // Otherwise, useNode moves onto the node composed last time, so the Updater
                    // calls always act on the node at this position.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val bindings = ComposeUiNode.SetMeasurePolicy
                    // Updater.set only writes into the node when the node is new or the value
                    // differs from the one it remembered. As a result, an unchanged measure
                    // policy, locals, key hash or modifier costs no node write on recomposition.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, bindings)
                    val observer = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, observer)
                    val versioner = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, versioner)
                    val table = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // Unlike set, init runs its block only when the node is first created, so this
                    // deactivation assertion is attached once per node and not on every
                    // recomposition.
                    Updater<ComposeUiNode>(composer).init(table)
                    val drawer = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(current, drawer)
                    // The placeholder sits in a replace group with a fixed key, so showing or
                    // hiding it as text changes does not shift the slots of the content composed
                    // after it. startReplaceGroup and endReplaceGroup must stay paired on both
                    // paths of the if below.
                    composerImpl.startReplaceGroup(-1490202617)
                    // Only an exactly empty text shows this placeholder. A text made of spaces has
                    // a length above zero, so the placeholder stays hidden.
                    if (text.isEmpty()) {
                        // The placeholder string is read from the Android resources of the Context
                        // supplied by LocalContext, so it is looked up in whatever context the
                        // composition provides.
                        val localizer = composer.consume(LocalContext).resources.getString(2132086703)
                        val textStyleResolver = TextStyle.Default
                        // The style is built from secondary14 with the color resolved from a color
                        // resource. Only the base style and that color are given as real values;
                        // the remaining zero and null arguments and the final number are passed as
                        // they stand.
                        val style = TextStyle.copy(
                            secondary14(),
                            UiHelpersKt.resolveColor(composer, 2131102494),
                            0L,
                            null, null, 0L,
                            null,
                            0,
                            0L, null, null,
                            16777214
                        )
                        // This passes the resource string and the style built above. Its color
                        // slot is 0L, unlike variants 1 and 2, which pass the resolved color
                        // directly in that slot instead of through the style.
                        TextComposables.text(
                            localizer,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null, null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            0,
                            0,
                            131070
                        )
                    }
                    // Closing the group here, before the content runs, keeps the content out of
                    // the conditional placeholder group, so its slot position does not depend on
                    // whether text is empty.
                    composerImpl.endReplaceGroup()
                    // Only the content parameter's own bits, changed and 14, are forwarded. For
                    // example, changed 20 forwards 20 and 14 = 4, so the content sees whether it
                    // itself changed, and the other bits stay with this slot.
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                }
                return Unit
            }
            // Variant 1 creates no layout node of its own, so the placeholder and the content are
            // emitted straight into whatever layout the caller opened. Its blank test goes through
            // StringUtils.isBlank instead of isEmpty.
            1 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                // This completes the flags the same way as variant 0: the content instance is
                // compared with the previous one only when the caller left the bits of 14 empty.
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }

                // This uses the same skip rule as variant 0. With changed 18 and a skipping
                // composer, nothing below runs and the earlier placeholder and content stay as
                // they were.
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    // This is the replace group key for variant 1's placeholder. The start here
                    // and the end after the if must stay paired, whichever way the blank test
                    // goes.
                    composerImpl.startReplaceGroup(1343455347)
                    // The rule for what counts as blank comes from StringUtils.isBlank. Variants
                    // 0, 3, 8, 10, 11, 12 and the default branch test text.isEmpty instead, so
                    // keep that difference in mind when moving a field between variants.
                    if (StringUtils.isBlank(text)) {
                        val localizer = composerImpl.consume(LocalContext).resources.getString(2132082796)
                        val textStyleResolver = TextStyle.Default
                        // Here the style is secondary14 unchanged, and the color travels in the
                        // separate color argument, resolved from a color resource, rather than
                        // being copied into the style.
                        val style = secondary14()
                        TextComposables.text(
                            localizer,
                            null,
                            UiHelpersKt.resolveColor(composerImpl, 2131102615),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composerImpl,
                            0,
                            0,
                            131066
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // The content is invoked directly with the composer and only its own change
                    // bits. For example, changed 6 passes 6 and 14 = 6, and changed 18 never gets
                    // here because it either skipped or was recomposed with other bits.
                    content.invoke(composerImpl, changed and 14)

                }
                return Unit
            }
            // Variant 2 matches variant 1 step for step. Only the placeholder string resource and
            // the replace group key differ, so a layout or flag change made to one usually belongs
            // in both.
            2 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    // Variant 2's own placeholder group key. As in variant 1, the group wraps only
                    // the conditional text, so the content invoked afterwards keeps a stable slot
                    // position.
                    composerImpl.startReplaceGroup(1108272116)
                    if (StringUtils.isBlank(text)) {
                        val localizer = composerImpl.consume(LocalContext).resources.getString(2132083854)
                        val textStyleResolver = TextStyle.Default
                        val style = secondary14()
                        TextComposables.text(
                            localizer,
                            null,
                            UiHelpersKt.resolveColor(composerImpl, 2131102615),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composerImpl,
                            0,
                            0,
                            131066
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // As in variant 1, the content follows the placeholder directly in the
                    // caller's layout, with no box or row created by this branch.
                    content.invoke(composerImpl, changed and 14)
                }
                return Unit
            }
            // Variant 3 nests two nodes. The outer one is a full-width row with start arrangement
            // and vertical centering, holding FieldIcon.draw. The inner one is a box carrying a
            // 1.0f WeightModifier, holding the placeholder and the content.
            3 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    // The row measure policy is computed from the start arrangement and vertical
                    // centering, then set into the outer node by the first Updater call below.
                    val rowPolicy = RowLayout.policy(
                        Arrangement.Start,
                        Alignment.CenterVertically, composer, 48
                    )
                    val composerImpl = composer as Composer
                    val outerId = composerImpl.compoundKeyHash.hashCode()
                    val ctx = composerImpl.currentCompositionLocalMap
                    val outerMod = composer.materialize(modifier)
                    // The same node Constructor serves both the outer row and the inner box, so
                    // each one is created only while the composer is inserting and reused
                    // otherwise.
                    val nextLambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nextLambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(ctx, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(outerId, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(outerMod, setModifier)
                    // The icon is composed as the first child of the row, before the box that
                    // carries the weight modifier, so it comes first in the row's child order.
                    FieldIcon.draw(null, 0L, false, composer, 0, 15)
                    // The weight checked here is the same 1.0f that is passed to WeightModifier on
                    // the next line, so the two values must be changed together.
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val weightMod = WeightModifier(1.0f, true)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The inner box reads its own key hash, locals and materialized weight
                    // modifier after the outer node is open, so these values are taken at the
                    // inner node's position inside the row.
                    val innerId = composerImpl.compoundKeyHash.hashCode()
                    val innerCtx = composerImpl.currentCompositionLocalMap
                    val innerMod = composer.materialize(weightMod)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nextLambda)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    Updater<ComposeUiNode>(composer).set(innerCtx, setContext)
                    // The inner node's key hash and deactivation assertion are applied through
                    // ResponseFactory.setHashAndApply. It receives the same setId and setApplier
                    // objects that the outer node used separately through Updater set and init.
                    ResponseFactory.setHashAndApply(innerId, composer, setId, composer, setApplier)
                    Updater<ComposeUiNode>(composer).set(innerMod, setModifier)
                    // The replace group inside the inner box isolates the conditional placeholder
                    // from the content composed after it, just as in variant 0.
                    composerImpl.startReplaceGroup(-1860530429)
                    // Only exactly empty text shows this placeholder; a string of spaces hides it.
                    if (text.isEmpty()) {
                        val localizer = composer.consume(LocalContext).resources.getString(2132087388)
                        val textStyleResolver = TextStyle.Default
                        val style = primary14()
                        // Unlike the secondary placeholders, this text uses primary14 with a
                        // resolved color. It passes 2 and 1 in two integer slots where variants 0,
                        // 1 and 2 pass 0.
                        TextComposables.text(
                            localizer,
                            null,
                            UiHelpersKt.resolveColor(composer, 2131102487),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            style,
                            composer,
                            0,
                            24960,
                            110586
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // The content receives only its own bits (changed and 14) and is composed
                    // inside the inner weighted box, after the placeholder group has closed.
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                    // endNode runs after the content, so everything the content emits stays inside
                    // the node structure opened above.
                    composerImpl.endNode()
                }
                return Unit
            }
            // Variant 4 has no change-flag completion and no skip check, so every call composes
            // the whole row: image, spacer and label.
            4 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The row is padded with 12f in the first padding slot and 0f in the other three.
                val modifier = SpacingUtils.padding(
                    Modifier,
                    12.0f,
                    0.0f, 0.0f, 0.0f,
                    14
                )
                // The row places its children from the start and centers them vertically, so the
                // 40dp image and the label line up on a shared center line.
                val rowPolicy = RowLayout.policy(
                    Arrangement.Start,
                    Alignment.CenterVertically, composer, 48
                )
                val composerImpl = composer as Composer
                val id = composerImpl.compoundKeyHash.hashCode()
                val ctx = composerImpl.currentCompositionLocalMap
                val rowMod = composer.materialize(modifier)
                val lambda = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(lambda)
                } else {
                    composerImpl.useNode()
                }
                val setMeasure = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasure)
                val setContext = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(ctx, setContext)
                val setId = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(id, setId)
                val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(setApplier)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(rowMod, setModifier)
                // Here text is used as image data for a coil ImageRequest builder, not shown as a
                // string. An empty text still builds a request with that empty data.
                val context = composerImpl.consume(LocalContext) as Context
                val requestBuilder = ImageRequestBuilder(context)
                requestBuilder.data(text)
                // withPlaceholders receives the same drawable resource in all three resource
                // slots. The image is labelled Profile Photo, clipped to a 40dp round shape, and
                // scaled with MaterialTheme.imageScale.
                AsyncImages.asyncImage(
                    withPlaceholders(
                        requestBuilder,
                        2131233662,
                        2131233662,
                        2131233662,
                        true
                    ),
                    "Profile Photo",
                    Clipping.clip(
                        Modifier.size(40f.dp),
                        DpValues.roundShape
                    ),
                    MaterialTheme.imageScale,
                    null, composer, 1572920, 4024
                )

                // A 12dp spacer separates the image from the label, the same 12f value used for
                // the row padding above.
                val spaceDp = 12.0f
                val spaceMod = Modifier.width(spaceDp.dp)
                SpacingUtils.spacer(composer, spaceMod)
                val localizer = composer.consume(LocalContext).resources.getString(2132087718)
                val textStyleResolver = TextStyle.Default
                // The label style copies TextStyle.Default with a resolved color and a font size
                // from FontSizes.of(16), rather than using one of the shared 14 styles used by the
                // other placeholders.
                val style = TextStyle.copy(
                    textStyleResolver,
                    UiHelpersKt.resolveColor(composer, 2131102475),
                    FontSizes.of(16),
                    null,
                    null,
                    0L,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16777212
                )
                TextComposables.text(
                    localizer,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    27648,
                    106494
                )
                // endNode closes the row after the image, spacer and label have been composed, so
                // all three are children of that row.
                composerImpl.endNode()
                return Unit
            }
            // Variant 5 hands text and this composer to CreateFoodUiKt.BubbleTipWithText and does
            // no skipping of its own, so any skipping happens inside that call.
            5 -> {
                val it = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                CreateFoodUiKt.BubbleTipWithText(0, composer, text, null)
                return Unit
            }
            // Variant 6 completes the flags of its SheetScope argument with mask 6 instead of 14.
            // When the caller left those bits empty, bit 8 picks the comparison: changed when it
            // is clear, changedInstance when it is set.
            6 -> {
                val sheetEffect = p1 as SheetScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 6) == 0) {
                        // Worked example: raw 0 uses changed(sheetEffect) and yields 4 or 2. Raw 8
                        // uses changedInstance and yields 12 or 10. Raw 4 already has bits inside
                        // 6 and stays 4, with no comparison.
                        val isChanged = if ((raw and 8) == 0) {
                            (composer as Composer).changed(sheetEffect)
                        } else {
                            (composer as Composer).changedInstance(sheetEffect)
                        }
                        val base = if (isChanged) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                val composerImpl = composer as Composer
                // shouldExecute receives whether the bits within mask 19 differ from 18, together
                // with bit 1 of changed. Changed 4 gives (4 and 19) = 4, which is not 18, so the
                // sheet is shown. Changed 18 gives 18 and false, leaving the composer to decide
                // whether to skip.
                if (composerImpl.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // The sheet body is a composableLambda with key 1905952188 and tracking on,
                    // wrapping ComposeStringUtils(text, 1). The flags passed on are (changed and
                    // 14) or 805306368; for example, changed 4 becomes 805306372.
                    ModalBottomSheet.show(
                        sheetEffect, null,
                        0.0f, null, 0L, 0L, 0.0f, 0.0f,
                        composableLambda(
                            composerImpl,
                            1905952188,
                            true,
                            ComposeStringUtils(text, 1),
                        ),
                        composerImpl,
                        changed and 14 or 805306368
                    )
                } else {
                    // When shouldExecute returns false, skipToGroupEnd leaves the sheet composed
                    // on the previous call in place.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 7 repeats variant 6's flag logic exactly. Only the lambda key and the
            // ComposeStringUtils selector, 2 instead of 1, differ, so the two variants must stay
            // in step.
            7 -> {
                val sheetEffect = p1 as SheetScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 6) == 0) {
                        val isChanged = if ((raw and 8) == 0) {
                            (composer as Composer).changed(sheetEffect)
                        } else {
                            (composer as Composer).changedInstance(sheetEffect)
                        }
                        val base = if (isChanged) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                val composerImpl = composer as Composer
                // This uses the same decision as variant 6: changed 4 shows the sheet, while
                // changed 18 with bit 1 clear passes false and lets the composer skip.
                if (composerImpl.shouldExecute((changed and 19) != 18, changed and 1)) {
                    ModalBottomSheet.show(
                        sheetEffect, null,
                        0.0f, null, 0L, 0L, 0.0f, 0.0f,
                        composableLambda(
                            composerImpl,
                            -999924215,
                            true,
                            ComposeStringUtils(text, 2),
                        ),
                        composerImpl,
                        changed and 14 or 805306368
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 8 builds a padded row aligned to the top, holding a single box with a bare
            // Modifier. The placeholder text and the content both go into that box.
            8 -> {
                val innerBoxContent = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                // This completes the flags as in variant 0, but compares innerBoxContent, which is
                // the lambda finally composed inside the inner box.
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(innerBoxContent)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val paddingDp = 10.0f
                    // Three of the padding values are 10f and the fourth is 0f. Which side each
                    // value pads is decided by SpacingUtils.padding's parameter order.
                    val paddingModifier = SpacingUtils.padding(
                        modifier,
                        paddingDp, paddingDp,
                        paddingDp, 0.0f, 8
                    )
                    val rowArrangement = Arrangement.Start
                    val centering = Alignment.Top
                    // Unlike the rows in variants 3, 4 and 10, this row aligns its children to the
                    // top rather than centering them vertically.
                    val rowPolicy = RowLayout.policy(
                        rowArrangement,
                        centering, composer, 6
                    )
                    val composerImpl = composer as Composer
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val resolvedModifier = composer.materialize(paddingModifier)
                    val lambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(resolvedModifier, setModifier)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val id = composerImpl.compoundKeyHash.hashCode()
                    val ctx = composerImpl.currentCompositionLocalMap
                    // The inner box materializes the bare Modifier, not the padded one, so the
                    // padding applies only to the row around it.
                    val circleModifier = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    Updater<ComposeUiNode>(composer).set(ctx, setContext)
                    ResponseFactory.setHashAndApply(id, composer, setId, composer, setApplier)
                    Updater<ComposeUiNode>(composer).set(circleModifier, setModifier)
                    composerImpl.startReplaceGroup(729613931)
                    // Only exactly empty text shows this placeholder. It uses a resolved color, a
                    // font size from FontSizes.of(16) and Callbacks(5) in a slot the other
                    // placeholder calls leave null, and it has no TextStyle.
                    if (text.isEmpty()) {
                        val circleText = composer.consume(LocalContext).resources.getString(2132085931)
                        val circleColor = UiHelpersKt.resolveColor(composer, 2131101587)
                        val fontSize = FontSizes.of(16)
                        TextComposables.text(
                            circleText,
                            null,
                            circleColor,
                            null,
                            fontSize,
                            null,
                            null,
                            0L,
                            null,
                            Callbacks(5),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            24576, 0, 261098
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // The content gets only changed and 14, and is composed in the inner box after
                    // the placeholder group closes.
                    AnalyticsLogger2.invokeContent(changed and 14, innerBoxContent, composer, composerImpl, true)
                    // This endNode follows the content, keeping the content's output within the
                    // nested row and box structure opened above.
                    composerImpl.endNode()
                }
                return Unit
            }
            // Variant 9 is a single box whose modifier is NutrientFields.fillMaxSize. Its
            // placeholder appears under StringUtils.isBlank and takes its color from the theme
            // branch below.
            9 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The modifier is materialized at this call site before the node starts, like
                    // the other box branches, so changing NutrientFields.fillMaxSize changes the
                    // box's size for every use of variant 9.
                    val alignment = NutrientFields.fillMaxSize
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val resolvedModifier = composer.materialize(alignment)
                    val lambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(resolvedModifier, setModifier)
                    composerImpl.startReplaceGroup(1761859128)
                    if (StringUtils.isBlank(text)) {
                        val labelText = composer.consume(LocalContext).resources.getString(2132087814)
                        val labelStyle = TextStyle.Default
                        val labelTextStyle = secondary14()
                        // The placeholder color depends on the dark theme.
                        val textColor = if (AddFoodToMealFragment.isDarkTheme(composer))
                            // The dark branch passes key 1761867598 and one color resource to
                            // groupColor; the light branch passes key 1761868782 and another. The
                            // remaining arguments of the two calls are identical.
                            ResponseFactory.groupColor(composerImpl, 1761867598, 2131100683, composer, false)
                        else
                            ResponseFactory.groupColor(composerImpl, 1761868782, 2131100681, composer, false)
                        TextComposables.text(
                            labelText,
                            null,
                            textColor,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            labelTextStyle,
                            composer,
                            0,
                            0,
                            131066
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // As in the other box branches, the content is composed after the placeholder
                    // group with only its own bits (changed and 14).
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                }
                return Unit
            }
            // Variant 10 has the same row, icon and weighted box as variant 3. Only the
            // placeholder string resource and the replace group key differ, so layout changes
            // usually belong in both.
            10 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val rowPolicy = RowLayout.policy(
                        Arrangement.Start,
                        Alignment.CenterVertically, composer, 48
                    )
                    val composerImpl = composer as Composer
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val current = composer.materialize(modifier)
                    val lambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(current, setModifier)
                    FieldIcon.draw(null, 0L, false, composer, 0, 15)
                    // The checked weight must match the 1.0f passed to WeightModifier on the next
                    // line, just as in variant 3.
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val weightModifier = WeightModifier(1.0f, true)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val id = composerImpl.compoundKeyHash.hashCode()
                    val subContents = composerImpl.currentCompositionLocalMap
                    val subCurrent = composer.materialize(weightModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    Updater<ComposeUiNode>(composer).set(subContents, setContext)
                    // The inner box's key hash and deactivation assertion go through
                    // ResponseFactory.setHashAndApply, reusing the setId and setApplier objects
                    // taken for the outer row.
                    ResponseFactory.setHashAndApply(id, composer, setId, composer, setApplier)
                    Updater<ComposeUiNode>(composer).set(subCurrent, setModifier)
                    composerImpl.startReplaceGroup(1883321888)
                    // Only exactly empty text shows this placeholder, styled with primary14 and a
                    // resolved color, the same as variant 3.
                    if (text.isEmpty()) {
                        val labelText = composer.consume(LocalContext).resources.getString(2132087856)
                        val labelStyle = TextStyle.Default
                        val labelTextStyle = primary14()
                        TextComposables.text(
                            labelText,
                            null,
                            UiHelpersKt.resolveColor(composer, 2131102487),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            labelTextStyle,
                            composer,
                            0,
                            24960,
                            110586
                        )
                    }
                    composerImpl.endReplaceGroup()
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                    // endNode follows the content here, as in variant 3, so the content's output
                    // stays inside the nodes opened above.
                    composerImpl.endNode()
                }
                return Unit
            }
            // Variant 11 is a single box with a bare Modifier whose children are aligned to
            // CenterStart rather than TopStart, so the placeholder and content sit vertically
            // centered at the start edge.
            11 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val composerImpl = composer as Composer
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val resolvedModifier = composer.materialize(Modifier)
                    val lambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(resolvedModifier, setModifier)
                    // The placeholder replace group for variant 11; it is paired with
                    // endReplaceGroup after the empty-text check.
                    composerImpl.startReplaceGroup(-119712106)
                    if (text.isEmpty()) {
                        val localizer = composer.consume(LocalContext).resources.getString(2132084953)
                        // From here to the end of the block, the local text shadows the class
                        // property, so the call below receives the joined string rather than the
                        // slot's own text.
                        val text = StringFormatter.join(" ", localizer)
                        val textStyleResolver = TextStyle.Default
                        // The style is secondary14, and the color arrives in the separate color
                        // argument, resolved from a color resource that differs from those used in
                        // variants 1 and 2.
                        val style = secondary14()
                        TextComposables.text(
                            text,
                            null,
                            UiHelpersKt.resolveColor(composer, 2131099869),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            0,
                            0,
                            131066
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // The content is composed after the group closes and receives only its own
                    // change bits.
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                }
                return Unit
            }
            // Variant 12 and the default branch are identical apart from their replace group keys.
            // While text is empty, both show an empty-string text in a resolved color on
            // TextStyle.Default, then the content.
            12 -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // This is a plain box with top-start alignment and a bare Modifier. The key
                    // hash, locals and modifier are read before the node starts, as in variant 0.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val current = composer.materialize(Modifier)
                    val lambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(current, setModifier)
                    // Variant 12's placeholder group key. The default branch uses a different key
                    // for the same content, so the two can be changed separately.
                    composerImpl.startReplaceGroup(-436767121)
                    if (text.isEmpty()) {
                        val emptyText = ""
                        val fontSizeProvider = TextStyle.Default
                        val primaryColor = UiHelpersKt.resolveColor(composer, 2131100681)
                        TextComposables.text(
                            emptyText,
                            null,
                            primaryColor,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            fontSizeProvider,
                            composer,
                            6,
                            12582912,
                            131066
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // The content receives changed and 14, the same as in every branch that hosts
                    // a content lambda.
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                }
                return Unit
            }
            else -> {
                // The default branch expects a Function2 content lambda, like variant 12. Any
                // variant value outside 0 to 12 ends up here.
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt().let { raw ->
                    if ((raw and 14) == 0) {
                        val base = if ((composer as Composer).changedInstance(content)) 4 else 2
                        raw or (base)
                    } else {
                        raw
                    }
                }
                if ((changed and 91) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // This builds the same top-start box with a bare Modifier as variant 12, using
                    // the same order of reads, node creation and Updater writes.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    val composition = composerImpl.compoundKeyHash.hashCode()
                    val contents = composerImpl.currentCompositionLocalMap
                    val current = composer.materialize(Modifier)
                    val lambda = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(lambda)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasure = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasure)
                    val setContext = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(contents, setContext)
                    val setId = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(composition, setId)
                    val setApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(setApplier)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(current, setModifier)
                    // The default branch's own placeholder group key. It is paired with
                    // endReplaceGroup after the empty-text check, regardless of its outcome.
                    composerImpl.startReplaceGroup(-840773028)
                    if (text.isEmpty()) {
                        val emptyText = ""
                        val fontSizeProvider = TextStyle.Default
                        val primaryColor = UiHelpersKt.resolveColor(composer, 2131100681)
                        TextComposables.text(
                            emptyText,
                            null,
                            primaryColor,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            fontSizeProvider,
                            composer,
                            6,
                            12582912,
                            131066
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // Only changed and 14 reaches the content, so a changed value of 18 that was
                    // not skipped forwards 2, marking the content as unchanged.
                    AnalyticsLogger2.invokeContent(changed and 14, content, composer, composerImpl, true)
                }
                return Unit
            }
        }
    }
}
