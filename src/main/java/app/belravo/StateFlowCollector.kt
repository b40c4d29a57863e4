/*
 * Suspends while collecting scanViewModel.errorFlow into StateCollector kind 0, so the caller's
 * coroutine stays occupied until collection ends.
 */
package app.belravo

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment

class StateFlowCollector(val f: CreateFoodWithPhotoFragment) {
    suspend fun collectErrors() {
        f.scanViewModel.errorFlow.collect(StateCollector(f, 0))
    }
}
