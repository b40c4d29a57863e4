package app.paywall

import app.insets.InsetsHandler

/**
 * The paywall screens' root insets listener under the name the switch-one-year cancelling screen
 * (kind 7) takes it by: [InsetsHandler], the root padded by the system bars' insets.
 */
typealias InsetsListener = InsetsHandler
