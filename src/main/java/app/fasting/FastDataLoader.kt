package app.fasting

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Fetches the fasting list from the repository; on success publishes it to
 * [FastingViewModel.fastsState] and posts true to [FastingViewModel.isLoading].
 */
class FastDataLoader(
    val repository: FastingViewModel,
) {
    suspend fun load() {
        val response = repository.fastingSource.fastService.fetchFastings()
        when (response) {
            is Response.Success -> {
                repository.fastsState.value = response.data
                // isLoading is posted true after success, so it marks data as loaded rather than
                // loading in progress.
                repository.isLoading.postValue(true)
            }
            is Response.Error -> {
                // Errors are read and discarded; state is left unchanged and nothing is posted.
                response.failure
            }
        }
    }
}
