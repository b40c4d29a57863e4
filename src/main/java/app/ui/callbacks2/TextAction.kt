/*
 * Picks one composable by kind, calls it with the stored text, and runs it with the Composer it is
 * given. The file-level suppression allows the internal updateChangedFlags call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.account2.LabelText
import app.progress2.PermissionComposables
import app.coach.MembersSectionTitle
import app.progress.widgets.GoalOption
import app.account2.StatusCheckRow
import app.time.showHtmlText
import app.time.showSectionTitle
import androidx.compose.runtime.Composable

// Restarts one of several composables that take a single text.
class TextAction(
    private val text: String,
    changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The lambda is invoked with changed flags 0, while the branches that take an explicit
     * composer pass updateChangedFlags(1).
     */
    override fun invoke(p0: Composer, p1: Int) {
        (@Composable {
        // Kinds 4 and 5 both call GoalOption, and any kind not listed falls through to
        // DetailBulletRow.
        when (kind) {
            0 -> SectionHeader(text)
            1 -> StatusCheckRow(text)
            2 -> showSectionTitle(text, p0, updateChangedFlags(1))

            3 -> LabelText(text, p0, updateChangedFlags(1))
            4 -> GoalOption(text)
            5 -> GoalOption(text)
            6 -> MembersSectionTitle(text, p0, updateChangedFlags(1))
            7 -> showHtmlText(text, p0, updateChangedFlags(1))

            else -> PermissionComposables.DetailBulletRow(text)
        }
        } as (Composer, Int) -> Unit)(p0, 0)
    }
}
