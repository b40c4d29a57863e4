package app.groups

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupResponse

/** Guess: an invitation to a group, shown as the group's photo and name (ContentLambda's invite row). */
data class GroupInvite(val groupInfo: GroupResponse) {
    val groupName: String get() = groupInfo.name
}
