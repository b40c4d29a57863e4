package app.social.groups2

import app.social.state.GroupMembershipState
import app.social.state.SocialStateEmitter
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import group.model.Group2

/** The signed-in user's role in a group as the other social screens know it; a change reaches them through [emitter]. */
class GroupCache(private val emitter: SocialStateEmitter) {

    /** The user's role in [group] is now [role]: NONE once the group is left or deleted. */
    fun setRole(group: Group2, role: GroupRole) = emitter.emitGroupState(
        group,
        if (role == GroupRole.NONE) GroupMembershipState.NONE else GroupMembershipState.MEMBER,
    )
}
