/*
 * Immutable state for a group members screen: group details, two loading flags, an optional
 * failure, admin and member profile lists, a nullable integer cursor and a set of profile ids.
 */
package app.coach

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import profilemodel.Profile

data class GroupMembersUIState(
    val groupId: Long,
    val groupName: String,
    val groupPhotoUrl: String,
    val isLoading: Boolean,
    val isLoadingMoreMembers: Boolean,
    val errorFailure: SocialFailure?,
    val admins: List<Profile>,
    val members: List<Profile>,
    val membersNextCursor: Int?,
    val followLoadingIds: Set<String>
)
