/*
 * Returns the PriveRia already held by the repository if there is one, and otherwise asks the
 * repository to create a new one from the request.
 */
package app.holder

import app.core.ResponseFactory
import app.sync3.PriveRiaRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest

class CreatePriveRiaUseCase(
    private val priveRiaRepository: PriveRiaRepository
){

    suspend fun createPriveRia(request: CreatePriveRiaRequest) : Response<PriveRia?> {
        try {

            // return local priveRia
            val localPriveRia = when (val responseLocal = priveRiaRepository.fetchOrCreatePriveRia(false)) {
                is Response.Error -> null
                is Response.Success -> responseLocal.data
            }

            if(localPriveRia != null){
                return Response.Success(localPriveRia)
            }

            // create family plan
            val responseCreatePriveRia = priveRiaRepository.createPriveRia(request)

            return responseCreatePriveRia
        }catch (e: Exception){
            // Any thrown exception is converted into a Response by ResponseFactory instead of
            // propagating.
            return ResponseFactory.fromException(e)
        }
    }

}
