package enums

/** The language that a date or number is formatted in; DEFAULT is the language the app shows. */
enum class AppLanguage { DEFAULT }
