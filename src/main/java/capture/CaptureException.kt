package capture

/** Guess: a failure while reading a captured image (AppHelper's EXIF read), carrying its [cause]. */
class CaptureException(message: String, cause: Throwable?) : Exception(message, cause)
