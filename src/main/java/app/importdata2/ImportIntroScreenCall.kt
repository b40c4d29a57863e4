package app.ui.lambdas

import androidx.compose.runtime.Composer
import app.importdata.ImportDataViewModel
import app.importdata2.ImportIntroScreenKt

/**
 * The import intro screen of this view model ([ImportIntroScreenKt.IntroScreen]), in the receiver
 * call form CallbackDispatcher's kind 13 uses.
 */
fun ImportDataViewModel.IntroScreen(composer: Composer, changed: Int) =
    ImportIntroScreenKt.IntroScreen(this, composer, changed)
