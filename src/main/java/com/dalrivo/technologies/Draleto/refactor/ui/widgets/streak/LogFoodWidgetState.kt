package com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak

/**
 * Which buttons the log-foods widget shows, from the logging options that the user has turned on
 * (photo, voice, barcode), and so which of its arrangements it takes.
 */
enum class LogFoodWidgetState {
    LARGE,
    SMALL_4x2,
    SMALL_4x1,
    SMALL_2x1_NO_MENU,
    SMALL_2x1_NO_TALLARIA,
    SMALL_2x1_NO_BARCODE,
    SMALL_2x1_BARCODE_ONLY,
    THREE_OPTIONS,
}
