package app.importdata2

import androidx.compose.runtime.Composer
import app.importdata.ImportDataViewModel

/**
 * The import intro screen of this view model ([ImportIntroScreenKt.IntroScreen]), in the receiver
 * call form CallbackDispatcher's kind 13 uses.
 */
fun ImportDataViewModel.IntroScreen(composer: Composer, changed: Int): Unit =
    ImportIntroScreenKt.IntroScreen(this, composer, changed)
