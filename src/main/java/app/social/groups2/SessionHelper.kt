package app.social.groups2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** The signed-in user's social profile as the group-management screen needs it. */
class SessionHelper(private val api: SocialRepositoryImpl) {

    /** The signed-in user's profile id; null when the user has none or it can't be fetched. */
    suspend fun currentProfileId(): String? = (api.profileId() as? Response.Success)?.data
}
