package feed

import app.core.ResponseFactory.fromException
import app.social.groups2.GroupMembersPageResult
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** The members of a group whose name matches a query, a page at a time (the members screens' searches). */
class PageHelper(private val api: SocialRepositoryImpl) {

    /**
     * Up to [limit] members of [groupId] matching [query] after [cursor] (null: the first page); a
     * next cursor of zero or less means no further page, so it becomes null.
     */
    suspend fun fetchGroupPage(groupId: Long, query: String, limit: Int, cursor: Int?): Response<GroupMembersPageResult> =
        try {
            when (val r = api.searchGroupMembers(groupId, query, limit, cursor ?: 0)) {
                is Response.Success -> Response.Success(
                    GroupMembersPageResult(r.data.members.map { it.profile.toProfile() }, r.data.nextCursor.takeIf { it > 0 })
                )
                is Response.Error -> Response.Error(r.failure, r.errorMessage)
            }
        } catch (t: Exception) {
            fromException(t)
        }
}
