/*
 * Runs one of several composable bodies chosen by kind, receiving the current Composer and the
 * changed-flag bits as its two arguments. Each instance carries a packed Long value and a payload;
 * the branch for the kind decides how they are read, as a packed size, a packed color or a plain
 * parameter. Kind 0 emits its own layout node by hand: when the packed size is specified, it
 * creates or reuses a node and fills in its measure policy, locals, key hash and modifier. The
 * other kinds pass the value and payload on to existing composables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import app.billing.flow.BillingFlowView
import androidx.compose.runtime.Composer
import app.dailyrecord2.ActionButton
import app.feed.PopBackstackAction
import app.layout.SizeModifiers
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.popup.ShareIconItem
import app.popup.ShareIconRow
import app.popup.ShareMenuItem
import app.popup.ShareMenuRow
import app.units.SizeUnits
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ChartLegendItem
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.materialize

/**
 * Three constructors fix kind, value and payload; the flags argument of the four-argument forms is
 * not kept.
 */
class BinaryActionDispatcher private constructor(
    val kind: Int,
    val value: Long,
    val payload: Any?,
) : Function2<Any?, Any?, Any?> {

    constructor(value: Long, payload: Any?, flags: Int, kind: Int) : this(kind, value, payload)

    /**
     * Always builds kind 0 with a Modifier payload.
     */
    constructor(value: Long, modifier: Modifier) : this(0, value, modifier)

    constructor(payload: Any?, value: Long, flags: Int, kind: Int) : this(kind, value, payload)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        when (kind) {
            0 -> {
                val composableLambda = composer as Composer
                // Runs the body unless the low two changed bits equal 2, which Compose uses when
                // the inputs are unchanged and skipping is allowed; otherwise the group is skipped
                // to its end.
                if (composableLambda.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val parameters = value
                    val modifier = payload as Modifier
                    // Packed size value that marks the size as unspecified.
                    if (parameters != 9205357640488583168L) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between sized and unsized content replaces the slot contents
                        // rather than reusing them.
                        composableLambda.startReplaceGroup(-1244013944)
                        // Unpacks width and height from the one Long into a size modifier laid
                        // over the payload modifier.
                        val modifier2 = SizeModifiers.size(modifier, SizeUnits.width(parameters), SizeUnits.height(parameters), 0.0f, 0.0f, 12)
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val hashCode = composableLambda.compoundKeyHash.hashCode()
                        val localMap = composableLambda.currentCompositionLocalMap
                        val combined = composableLambda.materialize(modifier2)
                        val factoryFunction = ComposeUiNode.Constructor
                        composableLambda.startNode()
                        // A fresh node is created on first insertion; on recomposition the
                        // existing node is reused and only the updater calls below refresh it.
                        if (composableLambda.inserting) {
                            composableLambda.createNode(factoryFunction)
                        } else {
                            composableLambda.useNode()
                        }
                        // Each set writes the value to the node only when it differs from the one
                        // remembered in the slot table.
                        Updater<ComposeUiNode>(composableLambda).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composableLambda).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composableLambda).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composableLambda).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composableLambda).set(combined, ComposeUiNode.SetModifier)
                        // The inner content is rendered without a modifier because the sized node
                        // already carries it.
                        BannerCallback.render(0, 1, composableLambda, null)
                        composableLambda.endNode()
                        composableLambda.endReplaceGroup()
                    } else {
                        composableLambda.startReplaceGroup(-1243644858)
                        // Without a size, no wrapper node is emitted and the payload modifier goes
                        // straight to the content.
                        BannerCallback.render(0, 0, composableLambda, modifier)
                        composableLambda.endReplaceGroup()
                    }
                } else {
                    composableLambda.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // The Long is read as Compose's packed color bits, and the payload is the legend
                // label.
                ChartLegendItem(
                    androidx.compose.ui.graphics.Color(value.toULong()),
                    payload as String,
                    composer,
                    updateChangedFlags(1)
                )
                return Unit
            }
            2 -> {
                val actions = payload as PopBackstackAction
                // Kinds 2 to 4 pass the Long through unchanged as a parameter beside their typed
                // payload.
                ActionButton.render(value, actions, composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val item = payload as ShareMenuItem
                ShareMenuRow(item, value, composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val item = payload as ShareIconItem
                ShareIconRow(item, value, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Every kind above 4 lands here and expects the Modifier companion as payload.
                BillingFlowView.render(payload as Modifier.Companion, value, composer, updateChangedFlags(49))
                return Unit
            }
        }
    }
}
