package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import app.paywall3.PayWallViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.ui.callbacks2.PriveRiaScreen

/**
 * The family plan settings of [SettingsPriveRiaFragment]: the family plan screen
 * ([PriveRiaScreen]) for the hosting fragment. That screen reads the same activity-scoped view
 * models ([viewModel], [sharedViewModel]) and handles its own navigation, so the other arguments
 * are taken for the fragment's call and not used here. Guess: that the named form is this join.
 */
@Composable
fun SettingsPriveRiaContent(
    viewModel: ProfileSettingsViewModel,
    sharedViewModel: PayWallViewModel,
    parentFragmentManager: FragmentManager,
    navController: NavController
) {
    val view = LocalView.current
    val fragment = remember(view) { view.findFragment<Fragment>() }
    PriveRiaScreen(fragment)
}
