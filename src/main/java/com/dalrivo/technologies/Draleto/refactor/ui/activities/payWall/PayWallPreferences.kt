package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

/**
 * The activity's AppPreferences (BaseActivity.sharedPreferences) under the getter name that the
 * paywall activity calls; the platform's getSharedPreferences(name, mode) stays as it is.
 */
internal fun BaseActivity.getSharedPreferences(): AppPreferences = sharedPreferences
