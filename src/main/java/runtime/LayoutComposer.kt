package runtime

import androidx.compose.runtime.Composer

/**
 * The composer that the app's compiled-form layout helpers (core.bases.AppUtilsKt) receive: the
 * Compose runtime's [Composer] itself; its callers hand in the screen's composer.
 */
typealias LayoutComposer = Composer

/**
 * Ends what the caller opened: the layout node when [isNode] (as [Composer.endNode]), else the
 * replace group (the helpers' callers open theirs with startReplaceGroup).
 */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** Opens a replace group under [key], closed by end(false). */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
