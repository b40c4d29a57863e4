package app.progress.checkin

/**
 * The progress photos screens' state as the single-photo share (DeferredAction's last branch)
 * reads it: [animation.ProgressPhotoUiState], whose selectedWeight is the photo whose options popup
 * is open.
 */
typealias ProgressUiState = animation.ProgressPhotoUiState
