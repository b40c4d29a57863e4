package app.comments.ui

/**
 * The dialog the comments screen shows after a gallery permission request that did not end in a
 * picker launch; GalleryCallbackHandler (selector 0) puts one of these in galleryPermissionDialogState.
 */
sealed interface GalleryPermissionDialog

/** No picker or no permission request is available on the device. */
data object GalleryUnavailableDialog : GalleryPermissionDialog

/** The system asks for the rationale first; [reason] is what the dialog's confirm button runs (it asks again). */
data class GalleryErrorDialog(val reason: () -> Unit) : GalleryPermissionDialog

/** The user refused access this time. */
data object GalleryDeniedDialog : GalleryPermissionDialog

/** The user refused access for good; only the app settings can grant it now. */
data object GalleryPermanentlyDeniedDialog : GalleryPermissionDialog
