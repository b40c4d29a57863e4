/*
 * Renders one of two composable bodies picked by kind: a selectable tab column that emits its own
 * layout node, or a share-post card for a chat message. Each secondary constructor fixes kind and
 * packs its arguments into the same generic fields, and invoke casts them back, so what a field
 * holds depends on kind. Kind 0 builds a Role.Tab selectable modifier, measures its children as a
 * centered column and runs the stored content lambda in column scope. Kind 1 remembers a selection
 * handler and passes everything to sharePostCard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.compose3.ColumnMeasurePolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import app.plan2.UiComposables
import app.posts.PostDetails
import app.social.chat.ContactPostShareMessage
import app.tabs.TabClickAction
import androidx.compose.runtime.Composable

/**
 * In kind 0, enabled is the selected state, flag enables clicking, holder is the base modifier,
 * extra the indication, contentLambda the click action and modifierLambda the column content; in
 * kind 1 they hold the title switch, the card flag, the message, the post details, the select
 * callback and the action callback.
 */
@Suppress("UNCHECKED_CAST")
class ComposableContent private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val flag: Boolean,
    private val holder: Any?,
    private val extra: Any?,
    private val contentLambda: Function<*>,
    private val modifierLambda: Function<*>,
) : (Composer, Int) -> Unit {

    constructor(
        message: ContactPostShareMessage,
        enabled: Boolean,
        details: PostDetails,
        onSelect: Function1<*, *>,
        onAction: Function1<*, *>,
        flag: Boolean,
    ) : this(1, enabled, flag, message, details, onSelect, onAction)

    constructor(
        modifier: Modifier,
        selected: Boolean,
        indication: RippleIndication,
        flag: Boolean,
        onClick: TabClickAction,
        content: ComposableLambda,
    ) : this(0, selected, flag, modifier, indication, onClick, content)

    override fun invoke(p0: Composer, p1: Int) {
        (@Composable {
        when (kind) {
            0 -> {
                // A value other than 2 in the low two bits of p1 counts as changed parameters;
                // otherwise shouldExecute may let the composer skip the whole group.
                val pending = (p1 and 3) != 2
                if (p0.shouldExecute(pending, p1 and 1)) {
                    val modifier = (holder as Modifier).selectable(
                        selected = enabled,
                        interactionSource = null,
                        indication = extra as RippleIndication,
                        enabled = flag,
                        role = Role.Tab,
                        onClick = contentLambda as () -> Unit,
                    ).fillMaxWidth(1f)
                    // Column layout emitted as a single node
                    val measurePolicy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, p0, 54)
                    val compositeKeyHash = p0.compositeKeyHashCode.hashCode()
                    val localMap = p0.currentCompositionLocalMap
                    val materialized = p0.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // A fresh node is created only while inserting; on recomposition the existing
                    // node is reused.
                    p0.startReusableNode()
                    if (p0.inserting) {
                        p0.createNode(factory)
                    } else {
                        p0.useNode()
                    }
                    Updater<ComposeUiNode>(p0).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p0).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only on insertion or when it differs from
                    // the remembered one, so an unchanged hash causes no node update.
                    if (p0.inserting || p0.rememberedValue() != compositeKeyHash) {
                        p0.updateRememberedValue(compositeKeyHash)
                        p0.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(p0).set(materialized, ComposeUiNode.SetModifier)
                    (modifierLambda as ComposableLambda).invoke(ColumnScopeInstance, p0, 6)
                    p0.endNode()
                } else {
                    p0.skipToGroupEnd()
                }
            }
            else -> {
                // When p1 masked with 11 equals 2 and the composer is skipping, nothing changed
                // and the card is not recomposed.
                if ((p1 and 11) == 2 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    // The post title is passed only when enabled; otherwise the card gets null.
                    val present = if (enabled) (extra as PostDetails).header.title else null
                    val action = holder as ContactPostShareMessage
                    val subtitle = action.sharePostRef
                    // The wrapper around onSelect is remembered inside a replace group and rebuilt
                    // only when onSelect changes or nothing was stored yet, so sharePostCard
                    // receives the same lambda across recompositions.
                    p0.startReplaceGroup(-872193617)
                    val onSelect = contentLambda as (Any?) -> Unit
                    val selectChanged = p0.changed(onSelect)
                    var selectHandler = p0.rememberedValue()
                    if (selectChanged || selectHandler == Composer.Empty) {
                        selectHandler = { value: Any? -> onSelect(value) }
                        p0.updateRememberedValue(selectHandler)
                    }
                    p0.endReplaceGroup()
                    UiComposables.sharePostCard(
                        action,
                        present,
                        subtitle,
                        selectHandler as (Any?) -> Unit,
                        modifierLambda as Function1<*, *>,
                        flag,
                        p0,
                        4102,
                    )
                }
            }
        }
        } as (Composer, Int) -> Unit)(p0, 0)
    }
}
