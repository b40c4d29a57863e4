package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import androidx.compose.runtime.Composable
import app.paywall2.PaywallComposables
import app.paywall3.PayWallViewModel

/** The paywall activity's content: the paywall screen for its user, logging through its analytics. */
@Composable
fun MainScreen(payWallActivity: PayWallActivity, payWallViewModel: PayWallViewModel) =
    PaywallComposables.PaywallScreen(payWallViewModel, payWallActivity.analyiticManager, payWallActivity.user)
