/*
 * Fetches all fastings from the data source behind the view model's repository and, on success,
 * writes them into fastsState and posts true to isLoading.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class FetchFastingsAction(private val repository: FastingViewModel) {
    suspend operator fun invoke() {
        val resp = repository.fastingRepo.fastingsDataSource.fetchFastings()
        when(resp){
            is Response.Success -> {
                println("fetchFastingsDone")
                repository.fastsState.value = resp.data
                repository.isLoading.postValue(true)
            }
            is Response.Error ->{
                // On error, fastsState and isLoading are left unchanged.
                resp.failure

            }
        }


    }
}
