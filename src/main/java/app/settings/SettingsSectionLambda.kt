@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.chat.items.GoalInsight
import app.segmented.GoalLevel
import app.segmented.LevelSelector

/**
 * The restart scope of the level selector's settings card ([LevelSelector.drawSettingsSection]): on
 * recomposition it draws the card again with the captured arguments, the caller's changed bits [i]
 * marked as forced.
 */
class SettingsSectionLambda(
    private val isAnimating: Boolean,
    private val changed: Int,
    private val enabled: Boolean,
    private val goalLevel: GoalLevel?,
    private val onLevelChanged: Function1<GoalLevel, Unit>,
    private val onFinish: Function0<Unit>,
    private val goalInsight: GoalInsight?,
    private val i: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        LevelSelector.drawSettingsSection(
            isAnimating, changed, enabled, goalLevel, onLevelChanged, onFinish, goalInsight,
            composer, updateChangedFlags(i or 1)
        )
    }
}
