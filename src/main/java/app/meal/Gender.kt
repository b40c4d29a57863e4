package app.meal

/**
 * The user's sex as stored in [com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User.gender]:
 * [key] is the stored code ("Hombre" or "Mujer").
 */
enum class Gender(val key: String) {
    MALE("Hombre"),
    FEMALE("Mujer");

    companion object {
        /** The stored code of [MALE], for callers that compare the code itself. */
        const val MAN = "Hombre"

        fun getGenderForCode(code: String?): Gender? = entries.firstOrNull { it.key == code }

        fun isMale(code: String?): Boolean = getGenderForCode(code) == MALE
    }
}
