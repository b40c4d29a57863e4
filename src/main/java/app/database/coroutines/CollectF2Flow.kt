/*
 * Collects the database view model's event flow and clears each event first. It re-emits a
 * create-food intent as a navigate-to-create-food event on the shared menu view model.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

suspend fun CollectF2Flow(fragment: DatabaseFragment) {
    fragment.databaseViewModel.flowF2.collect { event ->
        fragment.databaseViewModel.clearEvent(event.id)
        when(event){
            is DogEvent.CreateYourFoodIntent -> {
                fragment.mMenuSharedViewModels.emitE0(
                    DogEvent.NavigateToCreateFood(
                        objectInfo = event.objectInfo
                    )
                )
            }
            else -> {}
        }
    }
}
