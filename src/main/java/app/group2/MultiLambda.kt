/*
 * Acts as a two-argument callback whose behaviour is chosen by an integer kind, reading its
 * captured receiver and payload back through unchecked casts. Kind 0 turns a feed item and a
 * reaction type into a ReactToPost and hands it to a captured handler. Every other kind treats the
 * first argument as the Compose composer and the second as its changed mask, and either emits
 * content or skips to the end of the group. The composable branches show account content, a
 * dropdown item, a ranking card built by hand, list content for a banner or host fragment, and
 * reply bodies with remembered click handlers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.group2

import accountui.AccountIntentLauncher
import android.content.Context
import app.callbacks.ReactToPost
import app.chat.reply.GoalCardAction
import app.chat.reply.MessageActionInvoker
import app.coach.chat.BannerHost
import app.coach.chat.HostFragment
import app.dailyrecord2.ActionButton
import app.feed2.FeedPostListItem
import app.notifications4.deepCopyWithGson
import app.social.chat.ChatMessage
import app.social.chat.ContactMessageWithReply
import app.social.chat.ListItemDivider
import app.ui.callbacks2.AccountContent
import app.ui.compose2.UiHelpersKt.resolveColor
import app.ui3.ReplyBody
import app.usecase.ListActionLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState
import app.social.reactions.ReactionType
import app.lambdas.StateResetLambda
import unnamed.CommonUtils
import unnamed.TextStyles
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.SpanStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.ui.text.AnnotatedString

/**
 * kind picks the branch in invoke, and the required types of receiver and payload differ per kind.
 * A kind paired with the wrong captured types fails with ClassCastException when invoked, not when
 * built.
 */
class MultiLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Stores the action handler as receiver and the message as payload, with kind last in the
     * argument list, unlike the primary constructor.
     */
    constructor(message: ChatMessage, onAction: Function1<*, *>, kind: Int) : this(kind, onAction, message)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        // Marker returned by the composer when nothing has been remembered yet
        val empty = Composer.Empty
        // Kinds 0 to 6 have their own branches; any other value, negative ones included, falls
        // into else, which expects a Function1 receiver and a ListItemDivider payload.
        when (kind) {
            0 -> {
                // The casts run in order, so a wrong first argument fails before the payload is
                // read; the handler receives a fresh ReactToPost on each call.
                val item = first as FeedPostListItem
                val reaction = second as ReactionType
                val message = payload as String
                // The profile id is whatever string was captured as payload.
                val reactToPost = ReactToPost(message, item.postId, reaction)
                (receiver as ((ReactToPost) -> Unit)).invoke(reactToPost)
            }
            1 -> {
                // The test (mask and 0b1011) != 2 decides whether work can be skipped: a mask of 2
                // or 6 gives 2, so content is skipped only if the composer is also skipping, while
                // a mask of 0 or 3 gives 0 or 3 and content always runs.
                val composer = first as Composer
                (@Composable {
                // Content is skipped when nothing changed and the composer allows skipping
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    // The fragment captured as receiver supplies the dialog flag, the compose
                    // parameters, the current UI state value and the owner of a new
                    // AccountIntentLauncher built on each pass.
                    val fragment = receiver as AccountFragment
                    val shownAsDialog = fragment.isShownAsDialog
                    val params = fragment.getComposeParams()
                    // A User captured as payload is used as is; only when payload is null does
                    // this fall back to deepCopyWithGson on mUserViewModel, and the !! throws
                    // NullPointerException if that view model is null.
                    val user = payload as User?
                        ?: fragment.mUserViewModel!!.deepCopyWithGson() as User
                    AccountContent(
                        shownAsDialog,
                        params,
                        user,
                        fragment.uiState.value as AccountUIState,
                        AccountIntentLauncher(fragment, 0),
                        composer,
                        64,
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            2 -> {
                val composer = first as Composer
                // Unlike kinds 1 and 3, this branch calls the captured composable directly with
                // the DropDownItem payload and a fixed mask of 8, without wrapping it in its own
                // lambda.
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    (receiver as ((DropDownItem, Composer, Int) -> Unit)).invoke(
                        payload as DropDownItem,
                        composer,
                        8,
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
            }
            3 -> {
                val composer = first as Composer
                (@Composable {
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    // Builds a rounded card from three layout nodes started by hand: a column, a
                    // row and an inner row, each given its measure policy, composition locals, key
                    // hash and modifier before its children are emitted.
                    val modifierCompanion = Modifier
                    val paddedModifier = modifierCompanion.padding(20f.dp)
                    val cardColor = resolveColor(composer, 2131102459)
                    val cornerRadius = 28f
                    // Padding comes before background and border, so the 20 dp margin stays
                    // outside the card; the fill and the 0.5 dp outline both use a 28 dp corner
                    // radius so their edges match.
                    val borderedModifier = (paddedModifier.background(cardColor, RoundedCornerShape(cornerRadius.dp))).border(0.5f.dp, resolveColor(composer, 2131102472), RoundedCornerShape(cornerRadius.dp))
                    val horizontalPadding = 24f
                    val spacing = 16f
                    // Inside the border, content is inset 24 dp at start, end and bottom but only
                    // 16 dp at top, the same 16 dp used as spacing between column children.
                    val cardModifier = borderedModifier.padding(start = horizontalPadding.dp, top = spacing.dp, end = horizontalPadding.dp, bottom = horizontalPadding.dp)
                    val columnAlignment = Alignment.Start
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.spacedBy(spacing.dp), columnAlignment)
                    val composerImpl = composer as Composer
                    val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves the modifier against the current composition before it
                    // is attached to the node.
                    val columnModifierNode = composer.materialize(cardModifier)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // A new node is created from the constructor only while the composer is
                    // inserting; on recomposition the existing node is reused and the setters
                    // below update it.
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                    val keyHashUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(keyHashUpdate)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifierNode, setModifier)

                    // The row fills the card width and uses SpaceBetween, so its first child is
                    // pushed to the start edge and its last child to the end, both vertically
                    // centred.
                    val rowModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val rowAlignment = Alignment.CenterVertically
                    val rowMeasurePolicy = RowMeasurePolicy(Arrangement.SpaceBetween, rowAlignment)
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowModifierNode = composer.materialize(rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(keyHashUpdate)
                    Updater<ComposeUiNode>(composer).set(rowModifierNode, setModifier)

                    // The inner row keeps its children 8 dp apart and gets the bare Modifier
                    // companion, so it takes only the width its content needs.
                    val innerRowMeasurePolicy = RowMeasurePolicy(Arrangement.spacedBy(8f.dp), rowAlignment)
                    val innerRowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val innerRowLocalMap = composerImpl.currentCompositionLocalMap
                    val innerRowModifierNode = composer.materialize(modifierCompanion)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(innerRowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerRowLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(innerRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(keyHashUpdate)
                    Updater<ComposeUiNode>(composer).set(innerRowModifierNode, setModifier)

                    (@Composable { Image((@Composable { painterResource(2131233726) } as (Composer, Int) -> Painter)(composer, 0), "Ranking Trophy", modifier = modifierCompanion.size(32f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val titleStyle = TextStyles.headerStyle()
                    (@Composable { Text("Ranking", color = resolveColor(composer, 2131099869), style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    // Click handler is remembered once and reused across recompositions
                    var infoClick: Any? = CommonUtils.rememberedInGroup(-435085843, composerImpl, true)
                    // On the first composition the slot holds Composer.Empty, so a
                    // StateResetLambda over the MutableState captured as receiver is built with
                    // kind 4 and stored; later passes get that same instance back, which keeps the
                    // button's click argument stable.
                    if (infoClick === empty) {
                        infoClick = StateResetLambda(receiver as MutableState<Any?>, 4)
                        composerImpl.updateRememberedValue(infoClick)
                    }
                    val onInfoClick = infoClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    ActionButton(null, 0L, false, onInfoClick, composer, 3072, 7)
                    composerImpl.endNode()

                    // Each body line joins two string resources from the Context captured as
                    // payload, and the second is pushed with the emphasis font weight; popping in
                    // finally closes the style even if getString throws.
                    val firstBuilder = AnnotatedString.Builder()
                    val context = payload as Context
                    firstBuilder.append(context.getString(2132086122))
                    // One weight value is shared by all three emphasised spans.
                    val emphasisWeight = c2.t_2.t
                    val firstStyleIndex = firstBuilder.pushStyle(
                        SpanStyle(fontWeight = emphasisWeight)
                    )
                    try {
                        firstBuilder.append(context.getString(2132086123))
                    } finally {
                        firstBuilder.pop(firstStyleIndex)
                    }
                    val firstText = firstBuilder.toAnnotatedString()

                    val secondBuilder = AnnotatedString.Builder()
                    secondBuilder.append(context.getString(2132086124))
                    val secondStyleIndex = secondBuilder.pushStyle(
                        SpanStyle(fontWeight = emphasisWeight)
                    )
                    try {
                        secondBuilder.append(context.getString(2132086125))
                    } finally {
                        secondBuilder.pop(secondStyleIndex)
                    }
                    val secondText = secondBuilder.toAnnotatedString()

                    val thirdBuilder = AnnotatedString.Builder()
                    thirdBuilder.append(context.getString(2132086126))
                    val thirdStyleIndex = thirdBuilder.pushStyle(
                        SpanStyle(fontWeight = emphasisWeight)
                    )
                    try {
                        thirdBuilder.append(context.getString(2132086127))
                    } finally {
                        thirdBuilder.pop(thirdStyleIndex)
                    }
                    val thirdText = thirdBuilder.toAnnotatedString()

                    // The three body lines share the same colour resource and body style, so they
                    // differ only in their annotated text.
                    val firstStyle = TextStyles.bodyStyle()
                    (@Composable { Text(firstText, color = resolveColor(composer, 2131102505), style = firstStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    val secondStyle = TextStyles.bodyStyle()
                    (@Composable { Text(secondText, color = resolveColor(composer, 2131102505), style = secondStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    val thirdStyle = TextStyles.bodyStyle()
                    (@Composable { Text(thirdText, color = resolveColor(composer, 2131102505), style = thirdStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.endNode()
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    // Kinds 4 and 5 differ only in the host type taken from payload and the
                    // ListActionLambda kind, 6 here and 7 below, that pairs the list captured as
                    // receiver with that host; every other argument is null or false.
                    val host = payload as BannerHost
                    val items = receiver as List<*>
                    com.facebook.appevents.i_2.g(
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        ListActionLambda(6, items, host),
                        composer,
                        0,
                        511,
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
            }
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    // Same call as kind 4, but with a HostFragment payload and ListActionLambda
                    // kind 7.
                    val host = payload as HostFragment
                    val items = receiver as List<*>
                    com.facebook.appevents.i_2.g(
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        ListActionLambda(7, items, host),
                        composer,
                        0,
                        511,
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
            }
            6 -> {
                val composer = first as Composer
                (@Composable {
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    // Kind 6 lays the reply out with Start arrangement; the else branch does the
                    // same with End.
                    val messageWithReplyTyped = payload as ContactMessageWithReply
                    val reply = messageWithReplyTyped.reply
                    val arrangement = Arrangement.Start
                    val composerImpl = composer as Composer
                    // The replace group with a fixed key brackets the remembered click handler so
                    // its slot is found again on the next pass.
                    composerImpl.startReplaceGroup(-834946086)
                    val onAction = receiver as Function1<*, *>
                    // Non-short-circuit or makes both changed checks run every time, so the
                    // composer records both the handler and the message; the handler is rebuilt
                    // when either differs or when nothing has been remembered yet.
                    val changed = composerImpl.changed(onAction) or composerImpl.changed(messageWithReplyTyped)
                    var remembered: Any? = composerImpl.rememberedValue()
                    if (changed || remembered === empty) {
                        // The rebuilt MessageActionInvoker, kind 1, captures the current handler
                        // and message, so a click acts on the latest pair.
                        remembered = MessageActionInvoker(onAction as (Any) -> Unit, messageWithReplyTyped, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    ReplyBody(reply, arrangement, onClick as () -> Unit)
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> {
                val composer = first as Composer
                (@Composable {
                if (((second as Number).toInt() and 0b1011) != 2 || !(composer as Composer).skipping) {
                    // Mirrors kind 6 but expects a ListItemDivider payload, aligns the reply with
                    // End and remembers a GoalCardAction as the click handler.
                    val listMessageWithReplyTyped = payload as ListItemDivider
                    val reply = listMessageWithReplyTyped.reply
                    val arrangement = Arrangement.End
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(353690016)
                    val onAction = receiver as Function1<*, *>
                    // Both changed checks run here too, so a new handler or payload object
                    // replaces the remembered GoalCardAction.
                    val changed = composerImpl.changed(onAction) or composerImpl.changed(listMessageWithReplyTyped)
                    var remembered: Any? = composerImpl.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = GoalCardAction(onAction, listMessageWithReplyTyped, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    ReplyBody(reply, arrangement, onClick as () -> Unit)
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }
}
