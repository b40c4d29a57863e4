package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * The user's sex as stored in [com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User.gender]:
 * [key] is the stored code ("Hombre" or "Mujer").
 */
enum class Gender(val key: String) {
    MALE("Hombre"),
    FEMALE("Mujer");

    /** The stored code, [key], under the name the profile and phase screens read. */
    val value: String get() = key

    /** The label's string resource ("Man", "Woman"); in Spanish it reads as the stored code. */
    val nameRes: Int get() = if (this == MALE) R.string.man else R.string.woman
    val labelRes: Int get() = nameRes
    val label: Int get() = nameRes

    companion object {
        /** The stored code of [MALE], for callers that compare the code itself. */
        const val MAN = "Hombre"

        fun getGenderForCode(code: String?): Gender? = entries.firstOrNull { it.key == code }

        fun isMale(code: String?): Boolean = getGenderForCode(code) == MALE
    }
}
