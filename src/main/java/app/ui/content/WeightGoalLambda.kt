/*
 * Renders one of three Compose layouts chosen by mode, and builds each layout node by hand through
 * the composer. Modes 0 and 1 receive the inner text field as their argument and may skip
 * recomposition based on the change flags. They show option as a placeholder only while goal is
 * empty, then draw the field. Any other mode ignores the argument and shows a rounded card whose
 * message depends on how goal and option pair up. Each node is built in one order: key hash and
 * locals are read, a reusable node is started and then created or reused, and then policy, locals,
 * hash and modifier are applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.content
import com.dalrivo.technologies.Draleto.R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import app.billing.AcknowledgePurchaseLambda
import app.flow.TextComposables
import app.meal.WeightGoal
import createfood.AnalyticsLogger2 as ResourceGroups
import createfood.AnalyticsLogger2 as ResultFailures
import app.ui.compose2.UiHelpersKt
import unnamed.TextStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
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
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import unnamed.bodyTextStyle
import unnamed.captionTextStyle

/**
 * In modes 0 and 1, goal is only tested for emptiness; in any other mode it is compared with three
 * fixed labels. option is either the placeholder text or the target label, and mode is fixed for
 * each instance.
 */
internal class WeightGoalLambda(
    private val goal: String,
    private val option: String,
    private val mode: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(
        argument: Any,
        composer: Composer,
        flags: Int
    ) {
        when (mode) {
            // Box that shows option as a placeholder while goal is empty, then the inner text field
            0 -> {
                val innerTextField = argument as Function2<Composer, Int, Unit>
                var normalizedFlags = flags
                // When flags carries no bits under mask 14 for the argument, they are filled in: 4
                // if the composer reports a changed instance, else 2.
                if (flags and 14 == 0) {
                    normalizedFlags = flags or if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2
                }

                // Example: flags 16 with an unchanged instance becomes 18, and 18 and 91 is 18, so
                // a skipping composer jumps to the group end without redrawing. A changed instance
                // gives 20, and 20 and 91 is 16, so it always redraws.
                if (normalizedFlags and 91 == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Full width so the placeholder and the field span the parent, with the
                    // content placed at CenterStart.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val composerImpl = composer as ComposerImpl
                    // Captured before startReusableNode and written into the node by the Updater
                    // calls below.
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap
                    val combinedModifier = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    // On first composition a new node is created; on recomposition the existing
                    // node at this slot is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeUiNode.Constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set writes a value only when inserting or when it differs from the
                    // remembered one, so recomposing with equal values leaves the node untouched.
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(combinedModifier, ComposeUiNode.SetModifier)
                    // The conditional placeholder call sits in its own replace group, so its
                    // appearing or disappearing does not shift the slots of the inner text field
                    // drawn after it.
                    composerImpl.startReplaceGroup(-84289072)
                    if (goal.length == 0) {
                        // This placeholder uses TextComposables.text with default styling, unlike
                        // the grey 15 sp hint in mode 1.
                        TextComposables.text(null, option, composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Forwards the inner text field with only the argument's change bits from
                    // normalizedFlags.
                    ResultFailures.invokeContent(
                        normalizedFlags and 14,
                        innerTextField,
                        composer,
                        composerImpl,
                        true
                    )
                }
            }

            // Row with a leading element, a spacer and a weighted box holding the placeholder and the inner text field
            1 -> {
                val innerTextField = argument as Function2<Composer, Int, Unit>
                var normalizedFlags = flags
                if (flags and 14 == 0) {
                    normalizedFlags = flags or if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2
                }

                // Same skip rule as in mode 0.
                if (normalizedFlags and 91 == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Same full-width start as mode 0, but this node is a row rather than a box.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val alignment = Alignment.CenterVertically
                    // Children are laid out from the start edge and centred vertically.
                    val policy = RowMeasurePolicy(Arrangement.Start, alignment)
                    val composerImpl = composer as ComposerImpl
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap
                    val combinedModifier = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeUiNode.Constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(combinedModifier, ComposeUiNode.SetModifier)
                    // Leading element tinted with the hint gray colour, followed by a fixed 6 dp
                    // gap.
                    AcknowledgePurchaseLambda.invoke(
                        null,
                        UiHelpersKt.resolveColor(composer, R.color.hint_gray),
                        false,
                        composer,
                        0,
                        13
                    )
                    (@Composable { Spacer(Modifier.width(6f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val weight = 1f
                    // Same positive-weight check that Modifier.weight makes; with the weight fixed
                    // at 1 it never throws.
                    if (!(weight > 0.0f)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // fill set to true makes the box take all the width left after the leading
                    // element and the spacer.
                    val weightModifier = LayoutWeightElement(weight, true)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxModifier = composer.materialize(weightModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeUiNode.Constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // One helper call takes the key hash together with the SetCompositeKeyHash and
                    // ApplyOnDeactivatedNodeAssertion setters, which the other nodes apply through
                    // separate Updater calls.
                    ResultFailures.updateCompositeKeyHash(boxHash, composer, ComposeUiNode.SetCompositeKeyHash, composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
                    // Wraps the conditional placeholder for the same slot-stability reason as in
                    // mode 0.
                    composerImpl.startReplaceGroup(-118682807)
                    if (goal.length == 0) {
                        val defaultStyle = TextStyle.Default
                        // The hint copies the body style at 15 sp and is cut to one ellipsized
                        // line inside the weighted box.
                        val hintStyle = TextStyles.bodyTextStyle().copy(fontSize = 15.sp)
                        // The colour is resolved from R.color.hint_gray on each composition
                        // through resolveColor, the same helper used for the leading element.
                        val hintColor = UiHelpersKt.resolveColor(composer, R.color.hint_gray)
                        (@Composable { Text(option, color = hintColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = hintStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Drawn after the placeholder in the same TopStart box, so the field is placed
                    // over the placeholder.
                    ResultFailures.invokeContent(
                        normalizedFlags and 14,
                        innerTextField,
                        composer,
                        composerImpl,
                        true
                    )
                    composerImpl.endNode()
                }
            }

            // Card describing the change from the current goal to the selected option
            else -> {
                val config = WeightGoal.config
                val composerImpl = composer as ComposerImpl
                // Example: goal "Ganar Peso" with option "Perder Peso" picks gain_with_lose_desc.
                // Each goal checks one option and sends every other option to the second string,
                // even an option equal to goal, so goal "Mantener Peso" with option "Mantener
                // Peso" yields keep_to_lose_desc.
                val message: String = when {
                    goal == "Mantener Peso" -> {
                        // Each goal branch opens a replace group with its own key, so a change of
                        // goal replaces the group's slots instead of reusing another branch's.
                        composerImpl.startReplaceGroup(766543043)
                        val string = if (option == "Ganar Peso") {
                            ResourceGroups.stringResource(
                                composerImpl,
                                766608639,
                                R.string.text_via_tts_weight_goal_keep_to_gain_desc,
                                composerImpl,
                                false
                            )
                        } else {
                            ResourceGroups.stringResource(
                                composerImpl,
                                766709823,
                                R.string.text_via_tts_weight_goal_keep_to_lose_desc,
                                composerImpl,
                                false
                            )
                        }
                        composerImpl.endReplaceGroup()
                        string
                    }

                    goal == "Ganar Peso" -> {
                        composerImpl.startReplaceGroup(766874185)
                        // For a gain goal the singled-out option is "Mantener Peso"; any other
                        // option selects the lose text.
                        val string = if (option == "Mantener Peso") {
                            ResourceGroups.stringResource(
                                composerImpl,
                                766943346,
                                R.string.text_via_tts_weight_goal_gain_with_keep_desc,
                                composerImpl,
                                false
                            )
                        } else {
                            ResourceGroups.stringResource(
                                composerImpl,
                                767057302,
                                R.string.text_via_tts_weight_goal_gain_with_lose_desc,
                                composerImpl,
                                false
                            )
                        }
                        composerImpl.endReplaceGroup()
                        string
                    }

                    goal == "Perder Peso" -> {
                        composerImpl.startReplaceGroup(767229104)
                        val string = if (option == "Mantener Peso") {
                            ResourceGroups.stringResource(
                                composerImpl,
                                767298327,
                                R.string.text_via_tts_weight_goal_lose_with_keep_desc,
                                composerImpl,
                                false
                            )
                        } else {
                            ResourceGroups.stringResource(
                                composerImpl,
                                767407416,
                                R.string.text_via_tts_weight_goal_lose_with_gain_desc,
                                composerImpl,
                                false
                            )
                        }
                        composerImpl.endReplaceGroup()
                        string
                    }

                    else -> {
                        // An unrecognised goal keeps an empty group and yields an empty message,
                        // so the card still renders with no text.
                        composerImpl.startReplaceGroup(767544093)
                        composerImpl.endReplaceGroup()
                        ""
                    }
                }
                // Order matters here. The 20 dp top padding sits outside the background, so it
                // stays unpainted. The background and the 1 dp border share the same 20 dp rounded
                // shape. The 18 by 10 dp padding comes last, so the text sits inside the border.
                val modifier = ((Modifier.padding(top = 20f.dp).background(UiHelpersKt.resolveColor(composer, R.color.saved_option_gradient_start), RoundedCornerShape(20f.dp))).border(1f.dp, UiHelpersKt.resolveColor(composer, R.color.saved_option_gradient_end), RoundedCornerShape(20f.dp))).padding(horizontal = 18f.dp, vertical = 10f.dp)
                val boxAlignment = Alignment.TopStart
                val policy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                val hash = composerImpl.compositeKeyHashCode.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val combinedModifier = composer.materialize(modifier)
                // The card node is built with the same create-or-reuse sequence as the field
                // boxes.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(ComposeUiNode.Constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(combinedModifier, ComposeUiNode.SetModifier)
                val defaultStyle = TextStyle.Default
                (@Composable { Text(message, style = TextStyles.captionTextStyle().copy(color = UiHelpersKt.resolveColor(composer, R.color.tinted_white_70), fontSize = 13.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the card node after its single Text child.
                composerImpl.endNode()
            }
        }
    }
}
