package androidx.core.view

/** `androidx.core.view.o0_2`, the insets builder of API 30 to 33: AndroidX's [WindowInsetsCompat.Builder]. */
typealias o0_2 = WindowInsetsCompat.Builder
