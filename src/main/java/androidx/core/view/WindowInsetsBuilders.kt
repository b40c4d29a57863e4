package androidx.core.view

// The compiled window-insets code (app.bridge.CallbackDispatcher, app.core.CompositeDelegate) picks
// WindowInsetsCompat's builder by hand under the short names of its per-level implementations (34
// and above, 30 to 33, older). The public WindowInsetsCompat.Builder makes that same choice by
// API level itself, so each name stands for it.

/** The window-insets builder for API levels below 30: [WindowInsetsCompat.Builder]. */
typealias n0_2 = WindowInsetsCompat.Builder

/** The window-insets builder for API levels 30 to 33: [WindowInsetsCompat.Builder]. */
typealias o0_2 = WindowInsetsCompat.Builder

/** The window-insets builder for API level 34 and above: [WindowInsetsCompat.Builder]. */
typealias p0_2 = WindowInsetsCompat.Builder
