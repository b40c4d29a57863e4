/*
 * Loads fasting records into the view model only when the user's fast preferences exist and are
 * enabled or have no enabled value; otherwise it just marks fasts as loaded. When loading, it
 * collects the repository's fasts flow, raises fastsLoaded on the first emission, and publishes a
 * deep copy of each emitted list.
 */
package app.plan.coroutines

import app.compose3.StringFormatter
import app.notifications4.deepCopySerializable

class FastingInitializer(private val viewModel: PlanViewModel) {
    private var isFirstLoad: Boolean = false
    suspend operator fun invoke(){
        if(viewModel.uiState.value.user?.preferences?.fastPreferences == null || !isUserUnregisteredOrNoFastShared()){
            viewModel.fastsLoaded.value = true
        }
        else{
            // Reset so a repeated invoke raises fastsLoaded again on its own first emission.
            isFirstLoad = false
            viewModel.fastingRepository.getFasts().collect{
                // Only the first emission marks the fasts as loaded
                if(!isFirstLoad){
                    viewModel.fastsLoaded.value = true
                    isFirstLoad = true
                }
                StringFormatter.logWithCount(it.size, "Fastings actualizados: ", "FASTINGS_FLOW")
                viewModel.fasts.value = it.map { fast -> fast.deepCopySerializable() }
            }
        }
    }
    private fun isUserUnregisteredOrNoFastShared(): Boolean{
        val user = viewModel.uiState.value.user
        // Returns false only when preferences and fastPreferences both exist and enabled is false;
        // for example, enabled = false makes invoke skip collection.
        return user?.preferences?.fastPreferences?.enabled == null || user?.preferences == null || user?.preferences?.fastPreferences == null  || user.preferences?.fastPreferences!!.enabled
    }

}
