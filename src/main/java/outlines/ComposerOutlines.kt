package outlines

import androidx.compose.runtime.Composer
import app.compose6.BundleFactory

/** Group helpers of the compiled share-plan meal card (AnimatedPlanContent). */
object ComposerOutlines {

    /**
     * Ends three groups in argument order, the first being the innermost: a node for each true
     * flag, a replace group for each false one. The same step as [BundleFactory.endThree].
     */
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) =
        BundleFactory.endThree(composer, first, second, third)
}
