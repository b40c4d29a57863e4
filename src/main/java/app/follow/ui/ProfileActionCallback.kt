/*
 * Zero-argument click callback that sends one action for a profile through onAction, the action
 * picked by kind; the two-argument constructor fixes kind at 6.
 */
package app.follow.ui

import app.callbacks.ButtonAction
import app.functions.AcceptPendingRequest
import app.functions.DeclinePendingRequest
import app.group2.EditGroup
import app.group2.JoinGroup
import profilemodel.Profile

class ProfileActionCallback : () -> Unit {

    private val onAction: (Any?) -> Unit
    private val profile: Profile?
    private val kind: Int

    constructor(profile: Profile?, onAction: (Any?) -> Unit) {
        this.onAction = onAction
        this.profile = profile
        // Kind 6 sends the profile only when it is non-null, so a null profile makes the click do
        // nothing.
        kind = 6
    }

    constructor(onAction: (Any?) -> Unit, profile: Profile?, kind: Int) {
        this.kind = kind
        this.onAction = onAction
        this.profile = profile
    }

    // kind selects which action is sent for the profile
    override fun invoke() {
        when (kind) {
            0, 1, 3 -> {
                onAction(profile)
            }
            2 -> {
                // Kinds 2, 7 and every unlisted kind need a non-null profile; a null one throws
                // NullPointerException on click.
                onAction(profile!!)
            }
            4 -> {
                // Kinds 4 and 5 wrap a group action with the profile id, which is null when
                // profile is null.
                onAction(ButtonAction(EditGroup.instance, profile?.id))
            }
            5 -> {
                onAction(ButtonAction(JoinGroup.instance, profile?.id))
            }
            6 -> {
                profile?.let(onAction)
            }
            7 -> {
                onAction(AcceptPendingRequest(profile!!))
            }
            else -> {
                onAction(DeclinePendingRequest(profile!!))
            }
        }
    }
}
