package app.meal

/**
 * The diet type (macro distribution) that the user picks in onboarding. [value] (also [key]) is
 * the code kept in the complete data's typeOfDiet and in the user's macrosDistributionType;
 * [titleRes] and [iconRes] are the option's label and picture, the same ones that the macro
 * distribution selector shows. The companion holds the same codes as constants for callers that
 * compare the stored string.
 */
enum class AppColors(val value: String, val titleRes: Int, val iconRes: Int) {
    RECOMMENDED("Recomendada", 2132087091, 2131231844),
    HIGH_IN_PROTEINS("Alta en Proteína", 2132084930, 2131231841),
    LOW_IN_CARBS("Baja en Carbs", 2132085293, 2131231843),
    KETO("Keto", 2132085167, 2131231842),
    LOW_IN_FATS("Baja en Grasas", 2132085295, 2131231839);

    val key: String
        get() = value

    companion object {
        const val recommended = "Recomendada"
        const val highProtein = "Alta en Proteína"
        const val lowCarb = "Baja en Carbs"
        const val keto = "Keto"
        const val lowFat = "Baja en Grasas"

        /** Every diet type, in the order the options are shown. */
        val items: List<AppColors>
            get() = entries

        /** The label of the diet type stored as [value]; an unknown code is shown as it is. */
        fun getLocalizedName(context: android.content.Context, value: String?): String =
            entries.firstOrNull { it.value == value }?.let { context.getString(it.titleRes) } ?: value.orEmpty()
    }
}
