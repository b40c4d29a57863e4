package logging

/** Debug logging with a message prefix, imported here under this package: [app.logging.LogHelper]. */
typealias LogHelper = app.logging.LogHelper
