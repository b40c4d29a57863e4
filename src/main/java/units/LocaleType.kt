package units

/** Which locale a date label is formatted in (AppHelper.localeFor); DEFAULT is the app's own rule. */
enum class LocaleType {
    DEFAULT,
}
