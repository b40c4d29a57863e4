package v5

/**
 * The back gesture event under its compiled name (PermissionComposables' BackEvent.toBackEventCompat builds it from
 * the platform event's touch, progress, swipe edge and frame time): AndroidX Activity's [androidx.activity.BackEventCompat].
 */
typealias BackGestureEvent = androidx.activity.BackEventCompat
