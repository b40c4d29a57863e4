package app.permission

/**
 * How the app lets the user pick an image on this device: the system photo picker (no permission),
 * the document picker (no permission), or the gallery app through ACTION_PICK, which needs the
 * storage or media-images permission.
 */
enum class ImagePickerMode {
    PHOTO_PICKER,
    GET_CONTENT,
    LEGACY_GALLERY
}
