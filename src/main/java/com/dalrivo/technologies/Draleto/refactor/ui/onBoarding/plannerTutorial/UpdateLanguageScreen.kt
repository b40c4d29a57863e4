package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.hilt.navigation.compose.hiltViewModel
import app.time.LanguageSelectionScreen
import onboarding.OnBoardingViewModel

/**
 * Guess: the onboarding's search-language choice (ChooseYourSearchLanguageFragment): app.time's
 * LanguageSelectionScreen with the onboarding's language; the choice is saved as the
 * "deviceLanguageSelected" preference that OnBoardingViewModel.resolveLanguage reads, and the screen
 * is left with back.
 */
@Composable
fun UpdateLanguageScreen() {
    var context = LocalContext.current
    while (context !is ComponentActivity && context is ContextWrapper) context = context.baseContext
    val activity = context as ComponentActivity
    val viewModel = hiltViewModel<OnBoardingViewModel>(activity)
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    LanguageSelectionScreen(viewModel.resolveLanguage()) { language ->
        viewModel.sharedPreferences.prefs.edit { putString("deviceLanguageSelected", language) }
        backDispatcher?.onBackPressed()
    }
}
