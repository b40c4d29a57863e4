package mealsettings

/** Signatures of the meal settings list, compared later to tell whether the user changed it. */
object MealTypeSignatures {
    /**
     * The items' keys with their checked flags, in list order, so both a toggle and a reorder give
     * another signature (guess: the format of the comparison is not shown).
     */
    fun calculateInitialSignature(items: List<MealTypeItem>): String =
        items.joinToString(separator = ",") { "${it.key}:${it.isChecked}" }
}
