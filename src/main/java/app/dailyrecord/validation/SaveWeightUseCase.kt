/*
 * Saves a weight locally, starts its sync in the background and confirms it, returning whether the
 * local insert succeeded.
 */
package app.dailyrecord.validation

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveWeightUseCase(
    private val repository: UserRepository2
) {
    suspend operator fun invoke(weight:Weight): Response<Boolean> {

        return try {

            // A failed insert becomes false rather than an Error, so the method still syncs and
            // confirms the weight.
            val netWeightSaved=  when (val result = repository.insertWeight(weight)) {
                is Response.Success -> result.data
                is Response.Error -> false
            }

            // The sync runs in a new IO scope and is not awaited, so confirmWeight and the return
            // do not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                repository.syncWeight(weight, true)
            }
            repository.confirmWeight(weight)
            Response.Success(netWeightSaved)

        }catch (e:Exception){
            Response.Error(e)
        }


    }

}
