package app.ui.groups

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import app.compose6.BundleFactory

/** Group helpers of the compiled import screens (ImportDataScreenKt's CSV card). */
object GroupHelpers {

    /**
     * Ends three groups in argument order, the first being the innermost (a node for each true flag,
     * a replace group for each false one, as [BundleFactory.endThree]), then the function's restart
     * group, and returns that group's scope (null when nothing was read), so the caller can register
     * its restart block.
     */
    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean): ScopeUpdateScope? {
        BundleFactory.endThree(composer, first, second, third)
        return composer.endRestartGroup()
    }
}
