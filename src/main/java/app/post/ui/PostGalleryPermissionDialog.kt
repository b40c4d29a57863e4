package app.post.ui

/**
 * The dialog the post screen shows after a gallery permission request that did not end in a picker
 * launch; GalleryCallbackHandler (any selector but 0) puts one of these in galleryPermissionDialogState.
 */
sealed interface PostGalleryPermissionDialog

/** No picker or no permission request is available on the device. */
data object PostGalleryUnavailableDialog : PostGalleryPermissionDialog

/** The system asks for the rationale first; [reason] is what the dialog's confirm button runs (it asks again). */
data class PostGalleryErrorDialog(val reason: () -> Unit) : PostGalleryPermissionDialog

/** The user refused access this time. */
data object PostGalleryDeniedDialog : PostGalleryPermissionDialog

/** The user refused access for good; only the app settings can grant it now. */
data object PostGalleryPermanentlyDeniedDialog : PostGalleryPermissionDialog
