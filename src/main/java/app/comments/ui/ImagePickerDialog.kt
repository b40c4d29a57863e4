package app.comments.ui

/** Which dialog of the comment composer's image picking is shown (null state: none). */
sealed interface ImagePickerDialog

/** Explains why the photo permission is needed; [onConfirm] asks for it again. */
class ImagePickerRationaleDialog(val onConfirm: () -> Unit) : ImagePickerDialog

/** The permission was refused: only the app's settings screen can grant it. */
data object ImagePickerSettingsDialog : ImagePickerDialog

/** No picker is available on the device. */
data object ImagePickerUnavailableDialog : ImagePickerDialog

/** The picked image could not be read. */
data object ImagePickerErrorDialog : ImagePickerDialog
