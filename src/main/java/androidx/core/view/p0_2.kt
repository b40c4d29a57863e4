package androidx.core.view

/** `androidx.core.view.p0_2`, the insets builder of API 34 and above: AndroidX's [WindowInsetsCompat.Builder]. */
typealias p0_2 = WindowInsetsCompat.Builder
