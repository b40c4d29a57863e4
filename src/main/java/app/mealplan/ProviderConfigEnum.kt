package app.mealplan

/**
 * The configuration section that the subscription-config screen (R.id.nav_to_config_suscription)
 * opens, passed by name as its "suscriptionConfig" argument. ResponseErrorHandler's "my
 * configuration" buttons open META_PREFERENCES_ANSWERS, the meal preference answers.
 */
enum class ProviderConfigEnum {
    META_PREFERENCES_ANSWERS
}
