/*
 * Suspends while collecting the shared menu view model's event flow. A qualify-navigation event
 * runs the fragment's programmed tab change. A create-food result is processed into a food, which
 * is added to the my-foods list before the tabs switch. Every event, handled or not, is cleared by
 * id after its branch runs.
 */
package app.database.coroutines

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CollectE0Flow(fragment: DatabaseFragment) {
    fragment.mMenuSharedViewModels.flowE0.collect { event ->
        when (event) {
            is DogEvent.DatabaseTab_GoToQualify -> {
                fragment.programmedGoTab()
            }
            is DogEvent.CreateYourFoodResult -> {
                when (val validate = fragment.mMenuSharedViewModels.createMyFoodUseCase.manager.processFlow(
                    event.onResultLauncher
                )) {
                    is Response.Success -> {
                        val food = validate.data
                        Log.d("FavoriteFoodAdapter, E0 flow", "${food.name} / ${food.objectId}")
                        fragment.myFoodsAdapter.updateFoodList(food)
                        // Launched separately so the 400 ms wait holds up neither the collector
                        // nor the clearEvent call below.
                        fragment.lifecycleScope.launch {
                            delay(400)
                            fragment.applyTabState(3)
                            fragment.binding!!.tabLayout.getTabAt(1)?.select()
                        }
                    }
                    is Response.Error -> {
                    }
                }
            }
            else -> {}
        }
        fragment.mMenuSharedViewModels.clearEvent(event.id)
    }
}
