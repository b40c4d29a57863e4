/*
 * A suspend function on a CoroutineScope that sends a join notification for the success result's
 * plan through the owner's repository. It ignores the scope.
 */
package app.evroVan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

class ObvaBexSaveLambda(
    private val owner: ObvaBexActivator,
    private val success: Response.Success<ObvaBex>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        owner.obvaBexRepository.sendJoinNotification(success.data)
    }
}
