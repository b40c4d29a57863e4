/*
 * Wraps one repetitive item so that a later invoke call saves it through the repository exposed by
 * deps.
 */
package app.activation

import app.meals.sync.RepetitiveItemDateCleaner

class RepetitiveItemSaveLambda(
    private val deps: RepetitiveItemDateCleaner,
    private val repetitiveItem: com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
) {
    suspend fun invoke() {
        deps.mealRepository.saveRepetitiveItem(repetitiveItem)
    }
}
