package app.base

/** The media library's identity constants (TAG): androidx.media3's [androidx.media3.common.MediaLibraryInfo]. */
typealias LibraryInfo = androidx.media3.common.MediaLibraryInfo
