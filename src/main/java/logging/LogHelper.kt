package logging

/**
 * `logging.LogHelper` of BannerPostRunnable's permission-token failure log: the project's debug
 * log helper [app.logging.LogHelper], which SwitchRunnable calls for the same failure.
 */
typealias LogHelper = app.logging.LogHelper
