package app.compose.groups

import androidx.compose.runtime.Composer
import app.compose6.BundleFactory

/** Group steps Java composables call under these names, handing on to the shared sequences. */
object ComposeGroups {

    /**
     * [BundleFactory.restartAndCheckChanged]: closes the current group (as a node when [isNode]),
     * opens a replace group keyed [key] and reports whether [value] changed.
     */
    @JvmStatic
    fun closeAndCheckChanged(composer: Composer, isNode: Boolean, key: Int, value: String): Boolean =
        BundleFactory.restartAndCheckChanged(composer, isNode, key, value)
}
