package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrivo.technologies.Draleto.R
import extensions.findActivity
import onboarding.OnBoardingViewModel

/** Guess: the language-mismatch screen (ChooseYourSearchLanguageFragment): the food search language of the activity's onboarding. */
@Composable
fun UpdateLanguageScreen() {
    val activity = LocalContext.current.findActivity()
    val viewModel = if (activity != null) {
        viewModel<OnBoardingViewModel>(viewModelStoreOwner = activity)
    } else {
        viewModel<OnBoardingViewModel>()
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.update_language_title))
        Text(text = viewModel.languageCode, modifier = Modifier.padding(top = 8.dp))
    }
}
