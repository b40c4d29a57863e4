package app.activation

import com.google.common.reflect.g0
import java.util.ArrayList
import java.util.Date

private class InsertRepetitiveItemLambda(
    private val dates: ArrayList<Date>,
    private val generator: RepetitiveItemGenerator
) {
    /**
     * Calls the repository for each date in turn with the "insert_repetitive_regular_item" label;
     * an empty list does nothing.
     */
    suspend fun invoke() {
        for (date in dates) {
            generator.mealRepository.launchSync(date, "insert_repetitive_regular_item")
        }
    }
}
