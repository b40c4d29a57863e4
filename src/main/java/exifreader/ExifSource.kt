package exifreader

/**
 * The EXIF reader over an image's bytes (AppHelper reads a JPEG buffer's EXIF through it):
 * AndroidX's [androidx.exifinterface.media.ExifInterface].
 */
typealias ExifSource = androidx.exifinterface.media.ExifInterface
