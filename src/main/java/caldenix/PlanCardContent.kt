/*
 * Supplies two composable bodies as Function3 values, chosen by kind. Kind 0 draws one plan item.
 * Any other kind draws a padded, centered column with a title and a dimmed subtitle taken from
 * string resources. The column is emitted by hand through the Composer, so the node start, the
 * create-or-reuse step, the updater calls and endNode must stay in this order and stay balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package caldenix

import androidx.compose.runtime.Composer
import app.ui.compose2.UiHelpersKt as ColorResources
import planitems.PlanListItems
import androidx.compose.foundation.layout.Arrangement
import unnamed.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.text.font.FontWeight

/**
 * The scope argument is never read; only composer and changed are used.
 */
class PlanCardContent(private val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the changed bits masked with 0x51 equal 16 and the composer is skipping,
                // the group is skipped and its earlier output is kept.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    PlanListItems.PlanItem(composer, 0)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(20.dp)
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emits the layout node, then sets its policy, locals, key and modifier.
                    composerImpl.startReusableNode()
                    // While inserting, a fresh node is built from the factory. On recomposition,
                    // the existing node is reused instead, so either branch accounts for exactly
                    // one node.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, locals, key hash and modifier gathered above are applied
                    // to the node that was just created or reused.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The title is read from the current Context's resources on each composition
                    // of this body.
                    val title = composer.consume(LocalContext).resources.getString(2132088765)
                    val titleStyle = TextStyles.base().copy(fontWeight = t_2.n)
                    (@Composable { Text(title, color = ColorResources.color(composer, 2131099869), style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    // Inside run, the 4 dp spacer is emitted before the subtitle string is
                    // fetched, which places the spacer between the two texts.
                    val subtitle = run { (@Composable { Spacer(modifier.height(4.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132088764) }
                    val subtitleStyle = TextStyles.base()
                    (@Composable { Text(subtitle, color = ColorResources.color(composer, 2131099993).copy(alpha = 0.65f), style = subtitleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the node opened by startReusableNode. Removing or reordering this
                    // call unbalances the composer's node structure.
                    composerImpl.endNode()
                }
            }
        }
    }

    companion object {
        /**
         * Shared kind 0 instance, which draws the plan item.
         */
        val ItemContent = PlanCardContent(0)

        /**
         * Shared instance for any other kind, which draws the titled column.
         */
        val CardContent = PlanCardContent(1)
    }
}
