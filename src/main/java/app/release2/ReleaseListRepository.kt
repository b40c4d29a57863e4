package app.release2

import app.release.ReleaseList
import app.sync3.WhatsNewRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ReleaseListRepository(
    private val remote: WhatsNewRepository
) {
    /**
     * Fetches the page of releases that starts at [cursor]; an error passes through with its original
     * failure unchanged.
     */
    suspend fun fetchReleases(cursor: String): Response<ReleaseList> =
        when (val result = remote.fetchReleases(cursor)) {
            is Response.Success -> Response.Success(result.data)
            is Response.Error -> Response.Error(result.failure)
        }
}
