/*
 * Fetches the feature list for fileName by casting the repository's holder.parameterServices to
 * RemoteParameterSync; any other type throws ClassCastException.
 */
package app.ui.updatedescription

import app.sync3.RemoteParameterSync
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure

class RemoteFetchCoroutine(
    private val owner: DescriptionRepository,
    private val fileName: String,
) {
    suspend fun fetchFeature(): Response<ArrayList<Feature>> =
        (owner.holder.parameterServices as RemoteParameterSync).fetchNewFeatures(fileName)
}
