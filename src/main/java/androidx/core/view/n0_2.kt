package androidx.core.view

/**
 * `androidx.core.view.n0_2`, the insets builder that CompositeDelegate's and CallbackDispatcher's
 * insets listeners fill and build below API 30: AndroidX's [WindowInsetsCompat.Builder], which
 * picks the same per-API implementation itself.
 */
typealias n0_2 = WindowInsetsCompat.Builder
