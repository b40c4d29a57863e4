/*
 * Holds the content for several navigation entries in one function type and picks the screen by
 * kind. The six-argument constructor lets the caller set kind: branches 0, 1 and 2 show the invite
 * friends, manage group and manage group members screens, each given back-stack actions built over
 * viewModel. The second constructor fixes kind at 3, which falls to the else branch; that branch
 * lays out a box around a passed-in text field, with an optional animated number. The fields are
 * typed Any?, so each branch casts them to what it expects, and a field's meaning depends on kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.screens

import android.util.Log
import app.animation.Easings
import app.feed.PopBackstackAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.counter.AnimatedNumberKt
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed4.NavCallback
import app.foundation.BoxMeasurePolicies
import app.functions.BackStackAction
import app.functions.GroupActionHandler
import app.functions.ManageGroupBackStackAction
import app.groupdetail.ValueCallback
import app.groupmembers.ManageGroupMembersScreenKt
import app.invite.InviteFriendsScreenKt
import app.label.LabelStyle
import app.managegroup.ManageGroupScreenKt
import app.modifier.Alignments
import mathutil.NumberParser
import paywall.PlanUpdateContinuation
import app.social.routes.InviteFriendsRoute
import app.social.routes.ManageGroupMembersRoute
import app.social.routes.ManageGroupRoute
import app.style.TextAlignment
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import app.textfilter.TextFilters
import app.theme.ThemeColors
import createfood.AnalyticsLogger2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

class ScreenContent : (Any?, Composer, Int) -> Unit {
    /**
     * Chooses the branch in invoke. Any value other than 0, 1 or 2 takes the else branch, which is
     * the path kind 3 from the second constructor depends on.
     */
    val kind: Int
    val groupId: Long
    /**
     * The stored type depends on the constructor: a callback or handler for kinds 0 to 2, and the
     * text to parse as a number for kind 3.
     */
    val title: Any?
    val viewModel: Any?
    val onInvite: Any?
    val userInfo: Any?

    constructor(
        groupId: Long,
        title: Any?,
        userInfo: Function<*>,
        viewModel: NavBackStack<NavKey>,
        onInvite: () -> Unit,
        kind: Int
    ) {
        this.kind = kind
        this.groupId = groupId
        this.title = title
        this.userInfo = userInfo
        this.viewModel = viewModel
        this.onInvite = onInvite
    }

    constructor(
        title: String,
        userInfo: TextStyleSpec,
        groupId: Long,
        viewModel: Function1<*, *>,
        onInvite: MutableState<*>
    ) {
        this.kind = 3
        this.groupId = groupId
        this.title = title
        this.userInfo = userInfo
        this.viewModel = viewModel
        this.onInvite = onInvite
    }

    override fun invoke(
        p1: Any?,
        p2: Composer,
        p3: Int
    ) {
        when (kind) {
            0 -> {
                val route = p1 as InviteFriendsRoute
                // If the caller left the low bits of p3 unset, the composer is asked whether the
                // route changed, and 4 (changed) or 2 (unchanged) is merged in. For example, p3 =
                // 16 with an unchanged route gives 18, and 18 and 0x5b is 18, so the body is
                // skipped when the composer allows it.
                val changed = if ((p3 and 0xe) == 0) p3 or (if ((p2 as Composer).changed(route)) 4 else 2) else p3
                if ((changed and 0x5b) == 18 && (p2 as Composer).skipping) {
                    (p2 as Composer).skipToGroupEnd()
                } else {
                    Log.d("DemoSocialNav", "Invite Friends Screen ID: " + groupId)
                    // Built from onInvite and the back stack. title and userInfo go straight to
                    // the screen as its two other callbacks.
                    val onInviteFriend = PopBackstackAction(6, onInvite as () -> Unit, viewModel as NavBackStack<NavKey>)
                    InviteFriendsScreenKt.InviteFriendsScreen(
                        groupId,
                        route.isFromCreateGroup,
                        title as NavCallback,
                        userInfo as BackStackAction,
                        onInviteFriend,
                        p2,
                        0
                    )
                }
            }
            1 -> {
                p1 as ManageGroupRoute
                if ((p3 and 0x51) == 16 && (p2 as Composer).skipping) {
                    (p2 as Composer).skipToGroupEnd()
                } else {
                    val backStack = viewModel as NavBackStack<NavKey>
                    val onBack = PopBackstackAction(8, onInvite as () -> Unit, backStack)
                    val onOpenInvitePeople = PlanUpdateContinuation(backStack, 14)
                    ManageGroupScreenKt.ManageGroupScreen(
                        groupId,
                        onBack,
                        onOpenInvitePeople,
                        title as NavCallback,
                        userInfo as NavCallback,
                        p2,
                        0
                    )
                }
            }
            2 -> {
                p1 as ManageGroupMembersRoute
                if ((p3 and 0x51) == 16 && (p2 as Composer).skipping) {
                    (p2 as Composer).skipToGroupEnd()
                } else {
                    val composer = p2 as Composer
                    // The group is keyed by groupId, so with a different group ID the composer
                    // treats the members screen as separate content instead of reusing the
                    // previous group's state.
                    composer.startMovableGroup(-821010842, groupId)
                    // In this branch onInvite must hold a PopBackstackAction and userInfo a
                    // PlanUpdateContinuation, or the casts throw ClassCastException.
                    val onBack = ManageGroupBackStackAction(viewModel as NavBackStack<NavKey>, onInvite as PopBackstackAction, 2)
                    ManageGroupMembersScreenKt.ManageGroupMembersScreen(
                        groupId,
                        title as GroupActionHandler,
                        onBack,
                        userInfo as PlanUpdateContinuation,
                        composer,
                        64
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                // For kind 3, p1 is the inner text field content. The change check below compares
                // the lambda by instance identity, not by value.
                val innerTextField = p1 as Function2<*, *, *>
                val changed = if ((p3 and 0xe) == 0) p3 or (if ((p2 as Composer).changedInstance(innerTextField)) 4 else 2) else p3
                if ((changed and 0x5b) == 18 && (p2 as Composer).skipping) {
                    (p2 as Composer).skipToGroupEnd()
                } else {
                    val alignment = Alignments.contentAlignment
                    val modifier = Modifier
                    val measurePolicy = BoxMeasurePolicies.measurePolicyFor(alignment, false)
                    val composer = p2 as Composer
                    // The key hash, current composition locals and materialized modifier are
                    // gathered first, then written onto the node by the Updater calls after it is
                    // created or reused.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = p2.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Box layout node around the inner text field
                    composer.startReusableNode()
                    // While inserting, a new node is created from ComposeUiNode.Constructor.
                    // Otherwise the node already at this position is reused and only its
                    // properties are updated.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only when it differs from the one already
                    // recorded, so a recomposition with the same policy, locals, hash and modifier
                    // leaves the node untouched.
                    Updater<ComposeUiNode>(p2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(p2).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(p2).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(p2).set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-374036262)
                    // The number appears only when the state in onInvite is false and title is
                    // non-empty. An empty title or a true state leaves the box holding just the
                    // text field.
                    if (!((onInvite as MutableState<*>).value as Boolean)) {
                        val s = title as String
                        if (s.length > 0) {
                            val style = userInfo as TextStyleSpec
                            composer.startReplaceGroup(1290607514)
                            val target = NumberParser.toIntOrNull(TextFilters.normalize(s))
                            // If NumberParser cannot turn the normalized title into an Int, the
                            // number shows 0 instead of failing.
                            val value = target ?: 0
                            val textAlign = style.paragraphStyle.textAlign
                            val textAlignment = TextAlignment(textAlign)
                            val fontSize = 8.sp
                            val color = ThemeColors.accent
                            val spacing = 0.25.em
                            val labelStyle = LabelStyle(fontSize, color, spacing)
                            val spec = tween(durationMillis = 350, easing = Easings.standard)
                            composer.startReplaceGroup(-373987845)
                            val onValueChange = viewModel as Function1<*, *>
                            val callbackChanged = composer.changed(onValueChange)
                            // Reuse the remembered callback unless the handler changed
                            var remembered = composer.rememberedValue()
                            // A new ValueCallback is stored on first composition, when nothing is
                            // remembered yet. It is also replaced when the handler in viewModel
                            // differs from the last one. Otherwise the same instance is reused, so
                            // AnimatedNumber gets a stable callback.
                            if (callbackChanged || remembered == Composer.Empty) {
                                remembered = ValueCallback(onValueChange, 18)
                                composer.updateRememberedValue(remembered)
                            }
                            val callback = remembered as Function1<*, *>
                            composer.endReplaceGroup()
                            AnimatedNumberKt.AnimatedNumber(
                                value,
                                null,
                                style,
                                groupId,
                                false,
                                textAlignment,
                                0,
                                labelStyle,
                                0,
                                spec,
                                callback,
                                p2,
                                16777216,
                                0,
                                338
                            )
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()
                    // Runs after the number's group closes and receives the low bits of the change
                    // flags and the inner text field. This call is reached whether or not the
                    // number was drawn.
                    AnalyticsLogger2.invokeContent(changed and 0xe, innerTextField, p2, composer, true)
                }
            }
        }
    }
}
