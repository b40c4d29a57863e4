package language

/**
 * The language the app shows, as the plan calendar's date lookup asks for it
 * ([current]: enums.AppLanguage.DEFAULT, the app's own choice).
 */
object AppLanguage {
    val current: enums.AppLanguage get() = enums.AppLanguage.DEFAULT
}
