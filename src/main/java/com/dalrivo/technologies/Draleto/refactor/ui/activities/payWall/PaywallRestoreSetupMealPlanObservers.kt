package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import app.paywall3.PaywallRestoreClickHandler
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData

/**
 * The restore screen's complete-data observer (setupObservers): the summary is filled, or the
 * screen closes on missing data, by PaywallRestoreClickHandler's observer branch (kind 2, whose
 * p1 is the nullable complete data; a null value does nothing).
 */
fun PaywallRestoreSetupMealPlanFragment.onCompleteDataChanged(completeData: OnBoardingCompleteData?) {
    PaywallRestoreClickHandler(this, 2).invoke(completeData)
}
