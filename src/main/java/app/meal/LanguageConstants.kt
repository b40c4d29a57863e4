package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * The languages the app and its food database come in; [code] is the upper-case code
 * ([LanguageHelper.SPANISH], [LanguageHelper.ENGLISH]).
 */
enum class LanguageConstants(val code: String) {
    SPANISH(LanguageHelper.SPANISH),
    ENGLISH(LanguageHelper.ENGLISH);

    /** The language's name as the database language picker lists it. */
    val labelResId: Int get() = if (this == ENGLISH) R.string.english else R.string.spanish

    /** The database screen's name for [labelResId]. */
    val libelle: Int get() = labelResId

    /** [labelResId] under the name the planner's language spinner matches its text against. */
    val nameRes: Int get() = labelResId

    companion object {
        /** The callers' short names of the two entries. */
        val EN: LanguageConstants get() = ENGLISH
        val ESP: LanguageConstants get() = SPANISH

        /** Every language, in declaration order, as the language spinners list them. */
        val languages: List<LanguageConstants> get() = entries

        /** The entry whose [code] is [value]: only "EN" is English, every other value Spanish. */
        fun fromValue(value: String?): LanguageConstants = if (value == ENGLISH.code) ENGLISH else SPANISH
    }
}
