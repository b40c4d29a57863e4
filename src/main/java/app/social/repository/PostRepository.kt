package app.social.repository

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile

/** One page of people found by a search, and the offset of the next page (0: none). */
data class PeopleSearchPage(val items: List<Profile>, val nextCursor: Int)

/** The invite-friends screen's search (app.social.SocialFeedViewModel) among the people the user follows. */
class PostRepository(private val api: SocialRepositoryImpl) {

    /** The user's followings matching [query] who are not in the group [gId]: [limit] from [offset]. */
    suspend fun searchPeople(gId: Long, query: String, limit: Int, offset: Int): Response<PeopleSearchPage> =
        when (val me = api.profileId()) {
            is Response.Error -> Response.Error(me.failure, me.errorMessage)
            is Response.Success -> when (val r = api.searchProfileFollowing(me.data, query, limit, offset, gId)) {
                is Response.Success -> Response.Success(PeopleSearchPage(r.data.profiles.map { it.toProfile() }, r.data.nextCursor))
                is Response.Error -> Response.Error(r.failure, r.errorMessage)
            }
        }
}
