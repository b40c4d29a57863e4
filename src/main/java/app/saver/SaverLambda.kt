package app.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Compose's Saver made of a save and a restore function (the compiled Saver(save, restore)), as the
 * paywall's rememberSaveable of its nav controller passes it. [kind] only tags the call site.
 */
class SaverLambda(
    val kind: Int,
    private val saveValue: (SaverScope, Any?) -> Any?,
    private val restoreValue: (Any) -> Any?,
) : Saver<Any?, Any> {
    override fun SaverScope.save(value: Any?): Any? = saveValue(this, value)

    override fun restore(value: Any): Any? = restoreValue(value)
}
