// Java-callable forms of Compose's rememberSaveable(*inputs, saver = saver, init = init), as the compiled callers reach
// it: the inputs, the saver, the init function, the composer and the changed flags, and in the keyed form's shape also
// the default mask (these callers pass no key, so it stays at rememberSaveable's default, the composite key hash).
package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable as composeRememberSaveable

object Saveables {
    /** The value [init] builds, remembered and saved through [saver]; it is built again when an input changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun rememberSaveable(
        inputs: Array<out Any?>, saver: Saver<*, *>, init: Function0<*>, composer: Composer, changed: Int,
    ): Any =
        (@Composable {
            composeRememberSaveable(*inputs, saver = saver as Saver<Any, Any>, init = init as () -> Any)
        } as (Composer, Int) -> Any)(composer, 0)

    /** [rememberSaveable] in the shape of the keyed form (key left at its default). */
    @JvmStatic fun rememberSaveable(
        inputs: Array<out Any?>, saver: Saver<*, *>, init: Function0<*>, composer: Composer, changed: Int, mask: Int,
    ): Any = rememberSaveable(inputs, saver, init, composer, changed)
}
