@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart block of [SectionComposables.Title]: recomposes the title alone with the same content
 * and changed flags (forced bit set). [kind] is 0, the only restart this class is built for.
 */
class TitleRestartAction(
    private val content: ComposableLambda,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        SectionComposables.Title(content, composer, updateChangedFlags(changed or 1))
    }
}
