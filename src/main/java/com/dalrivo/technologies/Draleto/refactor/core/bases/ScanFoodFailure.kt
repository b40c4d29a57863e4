package com.dalrivo.technologies.Draleto.refactor.core.bases

/**
 * Failures of scanning a food from a photo (nutrition label, front of package). Each one is a
 * Throwable, so the scan use cases throw it and their callers get it inside [Response.Error].
 */
sealed class ScanFoodFailure(message: String? = null) : Throwable(message) {
    /** The photo to scan has no image URL or data to send. */
    object ImageUrlIsNull : ScanFoodFailure("The image to scan is missing")
}
