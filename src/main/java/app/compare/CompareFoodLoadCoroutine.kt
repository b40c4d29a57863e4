package app.compare

import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodActivity

/**
 * Suspends until fetchList() completes, so it must be called from a coroutine.
 */
suspend fun CompareFoodActivity.compareFoodLoadCoroutine() {
    // The loaded list is not used further here.
    val planResult = compareViewModel.fetchList()
}
