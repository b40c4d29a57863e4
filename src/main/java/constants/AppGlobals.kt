package constants

/**
 * `constants.AppGlobals` of the weight screens' date format (WeightComposablesKt hands
 * AppGlobals.instance to the locale lookup): [app.meal.AppConfig], whose companion holds the
 * app-wide helper ([app.meal.AppConfig.instance]) the date formats take their locale from.
 */
typealias AppGlobals = app.meal.AppConfig
