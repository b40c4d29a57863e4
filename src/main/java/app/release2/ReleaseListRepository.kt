package app.release2

import app.sync3.WhatsNewRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ReleaseListRepository(
    private val remote: WhatsNewRepository
) {
    /**
     * Maps a successful remote list to release features; an error passes through with its original
     * failure unchanged.
     */
    suspend fun fetchReleases(token: String): Response<List<WhatsNewFeature>> =
        when (val result = remote.fetchReleases(token)) {
            is Response.Success -> Response.Success(result.data.toReleaseList())
            is Response.Error -> Response.Error(result.failure)
        }
}
