package nodes

import androidx.compose.runtime.Composer
import app.compose6.BundleFactory

/**
 * The group closing step under the name the compiled Java screens call it by (MealDayHeader closes
 * its badge's label box, inner row and badge row with it): [BundleFactory.endThree].
 */
object NodeGroups {

    /** Ends three groups in argument order, innermost first: a node for each true flag, a replace group for each false one. */
    @JvmStatic
    fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean) =
        BundleFactory.endThree(composer, first, second, third)
}
