package app.plan.coroutines

import app.migrations.AppPreferences

/**
 * PlanViewModel's preference store under the names PlanFragmentAction kind 13 reads
 * (planViewModel.repository.localRepository.localSharedPreferences.prefs, the one-week planner
 * check): the same store the other plan screens reach as repository.dataSource.appPreferences.
 */
val PlanViewModel.PreferencesRepository.localRepository: PlanViewModel.PreferencesSource
    get() = dataSource

val PlanViewModel.PreferencesSource.localSharedPreferences: AppPreferences
    get() = sharedPreferences
