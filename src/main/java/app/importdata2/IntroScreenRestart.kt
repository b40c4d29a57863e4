package app.importdata2

import androidx.compose.runtime.Composer
import app.ui.compose2.UiHelpersKt.updateChangedFlags
import app.importdata.ImportDataViewModel

/**
 * Restart block of [ImportIntroScreenKt.IntroScreen]: recomposes the intro screen with the view
 * model it resolved (the compiled form hands it the resolved model and its changed flags).
 */
class IntroScreenRestart(
    val viewModel: ImportDataViewModel?,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ImportIntroScreenKt.IntroScreen(viewModel, composer, updateChangedFlags(changed or 1))
    }
}
