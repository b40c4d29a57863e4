package imageutils

/**
 * A captured image's EXIF data as CameraX reads it (AppHelper's packet builder takes its rotation):
 * CameraX's [androidx.camera.core.impl.utils.Exif].
 */
typealias ExifMetadata = androidx.camera.core.impl.utils.Exif
