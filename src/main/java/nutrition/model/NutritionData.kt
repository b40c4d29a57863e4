/*
 * Pairs a calendar date with that day's record, which may be null, and gives the pair value
 * equality, hashing and a string form.
 */
package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import java.time.LocalDate

// NutritionData
class NutritionData(
    val date: LocalDate,
    val dailyrecordsImmutable: DailyRecorDTOProgressTracker?
) {
    // equals
    override fun equals(other: Any?): Boolean {
        // Two instances are equal when the dates match and the records are equal or both null.
        if (this === other) return true
        if (other !is NutritionData) return false
        if (date != other.date) return false
        if (dailyrecordsImmutable != other.dailyrecordsImmutable) return false
        return true
    }

    // hashCode
    override fun hashCode(): Int {
        // A null record adds 0 to the hash.
        var result = date.hashCode()
        result = 31 * result + (dailyrecordsImmutable?.hashCode() ?: 0)
        return result
    }

    // toString
    override fun toString(): String = "NutritionData(date=$date, dailyrecordsImmutable=$dailyrecordsImmutable)"
}
