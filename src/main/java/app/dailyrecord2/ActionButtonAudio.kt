package app.dailyrecord2

/**
 * The state that AuthRepository2 keeps under the button's name (beside the [ActionButton]
 * composable of the same package): the URL of the last Tallaria audio file it uploaded.
 */
object ActionButton {
    /** The last uploaded audio file's URL, null until an upload returned one (guess: no reader in the tree yet). */
    var lastAudioUrl: String? = null

    /**
     * The last input text kept for Tallaria's voice log, which the log-item sheet hands on as the
     * voice log's last argument (LogItemBottomSheetLazyValues); null until one is kept (guess: no
     * writer in the tree yet).
     */
    var lastInputText: String? = null
}
