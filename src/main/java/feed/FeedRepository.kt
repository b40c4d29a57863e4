package feed

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FeedResponse

/** Loads the home feed's pages from the social API (the feed tab's first page, refresh and load-more). */
class FeedRepository(private val api: SocialRepositoryImpl) {

    /**
     * The page after [cursor] (the first page when null) of the feed of [viewedProfileId], the
     * signed-in user's profile when null; [forceRefresh] asks the server for a fresh feed.
     */
    suspend fun loadFeedPage(viewedProfileId: String?, cursor: String?, forceRefresh: Boolean): Response<FeedResponse> =
        api.fetchFeed(viewedProfileId, cursor, forceRefresh)
}
