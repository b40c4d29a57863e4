package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * What the user typed for one meal (by the meal type's [id] and shown [name]) in the text-to-food
 * sheet: the text in its bullet form ("•\t " before each line) and the items it gives, one per
 * non-blank line without its bullet.
 */
data class MealLog(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
    var draftItemWithBulletFormat: String,
    var draftMealItemsProcesed: List<String>,
) {
    /** Splits [draftItemWithBulletFormat] into [draftMealItemsProcesed]. */
    fun convertBulletFormatToProcessedFormat() {
        draftMealItemsProcesed = draftItemWithBulletFormat
            .split("\n")
            .map { it.removePrefix(BULLET).removePrefix("•").trim() }
            .filter { it.isNotBlank() }
    }

    companion object {
        const val BULLET = "•\t "
    }
}
