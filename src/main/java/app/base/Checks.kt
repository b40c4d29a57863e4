package app.base

/** The looper check of the camera's GL thread: androidx's [androidx.core.util.Preconditions] (checkState). */
typealias Checks = androidx.core.util.Preconditions
