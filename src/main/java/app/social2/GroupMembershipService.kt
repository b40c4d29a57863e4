package app.social2

import app.social.state.SocialStateEmitter

/** Tells the social screens that the user's group memberships changed, so their group lists reload. */
class GroupMembershipService(
    private val socialStateEmitter: SocialStateEmitter,
) {
    fun refreshGroups() {
        socialStateEmitter.emitRefresh()
    }
}
