package app.social.data

import app.sync3.SocialRepositoryImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupListResponse

/**
 * The groups a profile belongs to, over the social API: the profile screen's groups section
 * (LoadGroupsLambda reads it as its view model's socialRepository). Built, as the generated
 * providers build the profile feed's second argument, from the social and user repositories.
 */
class UserGroupsRepository(
    val api: SocialRepositoryImpl,
    val userRepository: UserRepository2,
) {

    /** One page of the groups of the profile [profileId]: at most [limit], from [cursor]. */
    suspend fun getProfileGroups(profileId: String, limit: Int?, cursor: Int?): Response<GroupListResponse> =
        api.getProfileGroups(profileId, limit, cursor)

    /**
     * The groups tab's form of [getProfileGroups] (GroupFeedViewModel.fetchGroups): [community] is the
     * profile id the view model holds as its query.
     */
    suspend fun getUserGroups(community: String, cursor: Int?, limit: Int?): Response<GroupListResponse> =
        getProfileGroups(community, limit, cursor)

    /**
     * [getProfileGroups] in the form the home feed's groups job (app.feed loadGroupsLambda) calls it:
     * [search] is the profile whose groups are listed (the feed passes the signed-in user's id) and
     * [skip] the page cursor. Without a profile id there is nothing to list: a ProfileNotFound error.
     */
    suspend fun fetchUserGroups(search: String?, limit: Int?, skip: Int?): Response<GroupListResponse> =
        if (search.isNullOrBlank()) Response.Error(SocialFailure.ProfileNotFound())
        else getProfileGroups(search, limit, skip)
}
