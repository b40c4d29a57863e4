/*
 * Share callback that packs three behaviours into a single class selected by kind. The two
 * SocialFeedViewModel constructors differ only in whether shareId or shareDispatcher comes second;
 * they set kind 1 or 0, mark the action flag, then share the group via share-more or copy-link.
 * The FlowController constructor sets kind 2 and forwards its arguments to updateParameters.
 * Fields are typed Any? so every variant fits, and invoke casts them back by kind.
 */
package app.social.ui

import android.os.Bundle
import app.analytics3.AnalyticsBridge
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.window.DialogProperties
import app.flow.FlowController
import app.location.permission.shareTypeName
import app.location.permission.GroupShareTarget as ShareData
import app.location.permission.ShareDispatcher
import app.social.InviteFriendsUIState
import app.social.SocialFeedViewModel
import androidx.compose.ui.unit.LayoutDirection

class ShareAction : () -> Unit {
    /**
     * Set by the constructor and never changed; invoke relies on it to know how to cast the other
     * fields.
     */
    val kind: Int
    val viewModel: Any?
    val shareDispatcher: Any?
    val anyActionMade: Any?
    val shareId: Long
    val inviteFriendsState: Any?

    constructor(
        window: FlowController,
        onDismissRequest: () -> Unit,
        properties: DialogProperties,
        value: Long,
        layoutDirection: LayoutDirection,
    ) {
        // Here the fields hold the FlowController and dialog arguments despite their names;
        // invoke's else branch casts them back in this order.
        kind = 2
        viewModel = window
        shareDispatcher = onDismissRequest
        anyActionMade = properties
        shareId = value
        inviteFriendsState = layoutDirection
    }

    constructor(
        viewModel: SocialFeedViewModel,
        shareId: Long,
        shareDispatcher: ShareDispatcher,
        anyActionMade: MutableState<Boolean>,
        inviteFriendsState: State<InviteFriendsUIState>,
    ) {
        kind = 1
        this.viewModel = viewModel
        this.shareId = shareId
        this.shareDispatcher = shareDispatcher
        this.anyActionMade = anyActionMade
        this.inviteFriendsState = inviteFriendsState
    }

    constructor(
        viewModel: SocialFeedViewModel,
        shareDispatcher: ShareDispatcher,
        shareId: Long,
        anyActionMade: MutableState<Boolean>,
        inviteFriendsState: State<InviteFriendsUIState>,
    ) {
        kind = 0
        this.viewModel = viewModel
        this.shareDispatcher = shareDispatcher
        this.shareId = shareId
        this.anyActionMade = anyActionMade
        this.inviteFriendsState = inviteFriendsState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = viewModel as SocialFeedViewModel
                val helper = shareDispatcher as ShareDispatcher
                val flag = anyActionMade as MutableState<Boolean>
                val state = inviteFriendsState as State<InviteFriendsUIState>
                // Records that an action was taken before the link is shared.
                flag.value = true
                AnalyticsBridge.logAction(vm.analytics, "copyLinkInvite")
                val group = state.value.group
                // With no group loaded, the share target gets an empty name.
                val name = group?.name ?: ""
                helper.shareTarget(ShareData(shareId, name))
            }
            1 -> {
                val vm = viewModel as SocialFeedViewModel
                val helper = shareDispatcher as ShareDispatcher
                val flag = anyActionMade as MutableState<Boolean>
                val state = inviteFriendsState as State<InviteFriendsUIState>
                flag.value = true
                val group = state.value.group
                val name = group?.name ?: ""
                val data = ShareData(shareId, name)
                val analytics = vm.analytics
                val bundle = Bundle()
                // The source recorded with socialShareStart is the share type name derived from
                // the target built from this shareId and group name.
                bundle.putString("source", data.shareTypeName())
                analytics.logEvent(bundle, "socialShareStart")
                AnalyticsBridge.logAction(analytics, "groupShareMessage")
                // The group is read again from state for the share-more target, so it uses the
                // value current at this point.
                val group2 = state.value.group
                val name2 = group2?.name ?: ""
                helper.shareMore(ShareData(shareId, name2))
            }
            else -> {
                (viewModel as FlowController).updateParameters(
                    shareDispatcher as () -> Unit,
                    anyActionMade as DialogProperties,
                    shareId,
                    inviteFriendsState as LayoutDirection,
                )
            }
        }
    }
}
