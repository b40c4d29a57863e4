package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Plan: cooking mode change event. */
public data class CookingModeChangeAction(
    val dailyRecord: DailyRecord,
    val isChecked: Boolean,
) : NavigationEvent {
    /**
     * Combines both properties in the usual 31-multiplier form, with isChecked as the first term.
     */
    override fun hashCode(): Int = isChecked.hashCode() * 31 + dailyRecord.hashCode()

    /**
     * The logged name differs from the class name, so log searches must use
     * "ObvaBexBannerCookingModeChange".
     */
    override fun toString(): String =
        "ObvaBexBannerCookingModeChange(isChecked=$isChecked, dailyRecord=$dailyRecord)"
}
