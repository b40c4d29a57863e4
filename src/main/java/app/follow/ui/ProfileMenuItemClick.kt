/*
 * Click handler taking one value: kinds 0 to 3 send the stored profile to onAction and ignore the
 * value, while any other kind wraps the value in a DeletePostAlert.
 */
package app.follow.ui

import app.callbacks.DeletePostAlert
import group.model.Post
import profilemodel.Profile

class ProfileMenuItemClick : (Any?) -> Unit {

    private val kind: Int
    private val onAction: (Any?) -> Unit
    private val profile: Profile?

    constructor(onAction: (Any?) -> Unit, profile: Profile?, kind: Int) {
        this.kind = kind
        this.onAction = onAction
        this.profile = profile
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                onAction(profile)
                return
            }
            1 -> {
                onAction(profile)
                return
            }
            2 -> {
                onAction(profile)
                return
            }
            3 -> {
                onAction(profile)
                return
            }
        }
        // Throws if the value is not a Post, null included; a null profile only makes the alert's
        // id null.
        val post = value as Post
        onAction(DeletePostAlert(post, profile?.id))
    }
}
