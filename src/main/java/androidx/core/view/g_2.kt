package androidx.core.view

/**
 * `androidx.core.view.g_2`, the content payload that the content-info builders build
 * (CompositeDelegate's platform builder, BottomPaddingInsetsListener's commit, which hands it to
 * [ViewCompat.performReceiveContent]): AndroidX's [ContentInfoCompat].
 */
typealias g_2 = ContentInfoCompat
