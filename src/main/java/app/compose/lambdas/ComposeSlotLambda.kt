/*
 * Provides composable slot content for the chat screen from one MelbeTroUIState, with the
 * constructor's kind choosing the content. Kind 0 shows the contact's status line: a typing
 * string, an online string, or an empty text. Any other kind decorates a text field: it receives
 * the inner field as slot, opens a box showing a hint while the current message is empty, and
 * hands the field and its change bits to a helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambdas

import androidx.compose.runtime.Composer
import app.jalvazo.MelbeTroUIState
import app.ui.compose2.UiHelpersKt
import com.dalrivo.technologies.Draleto.R
import createfood.AnalyticsLogger2
import createfood.AnalyticsLogger2 as ResultFailures
import unnamed.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ComposeSlotLambda(
    val state: MelbeTroUIState,
    val kind: Int,
) : (Any, Composer, Int) -> Unit {
    override fun invoke(slot: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val composerImpl = composer as Composer
                // Typing wins over online: when both flags are true only the typing string is
                // used, and each string branch passes its own group key.
                val statusText = when {
                    state.isContactTyping -> AnalyticsLogger2.stringInGroup(composerImpl, 1027328174, 2132087659, composerImpl, false)
                    state.isContactOnline -> AnalyticsLogger2.stringInGroup(composerImpl, 1027511694, 2132087654, composerImpl, false)
                    else -> {
                        // With neither flag set an empty replace group is still opened and closed
                        // and the text becomes empty, so the Text call below still runs.
                        composerImpl.startReplaceGroup(1027672551)
                        composerImpl.endReplaceGroup()
                        ""
                    }
                }
                val statusStyle = TextStyles.secondary12()
                (@Composable { Text(statusText, color = UiHelpersKt.resolveColor(composer, R.color.primary), style = statusStyle) } as (Composer, Int) -> Unit)(composer, 0)
            }

            else -> {
                // slot must be a two-argument function; anything else throws ClassCastException.
                val innerTextField = slot as Function2<*, *, *>
                val composerImpl = composer as Composer
                val dirty =
                    if ((changed and 0xe) == 0) changed or (if (composerImpl.changedInstance(innerTextField)) 4 else 2) else changed
                // Example: changed = 0x10 with the same field instance gives dirty = 0x12 = 18,
                // which matches the mask, so the box is skipped when the composer allows it.
                if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val boxModifier = Modifier.fillMaxWidth(1.0f)
                    // CenterStart puts the hint and the field at the same start position, so the
                    // hint sits where typed text will appear.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    // Box node wrapping the hint and the inner text field
                    val boxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(boxHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                    // The hint has its own replace group, so the group exists at this position
                    // whether or not the hint is drawn.
                    composerImpl.startReplaceGroup(-1668375726)
                    if (state.currentMessage.isEmpty()) {
                        val hintText = composer.consume(LocalContext).resources.getString(R.string.type_a_message)
                        (@Composable { Text(hintText, style = TextStyles.secondary14().copy(color = UiHelpersKt.resolveColor(composer, R.color.disabled))) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // dirty and 0xe passes only the inner field's change bits on to the helper.
                    ResultFailures.invokeContentAndEnd(
                        dirty and 0xe,
                        innerTextField,
                        composer,
                        composerImpl,
                        true
                    )
                }
            }
        }
    }
}
