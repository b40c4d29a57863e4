package com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.menu.coroutines.UserDataViewModel

/**
 * Whether the shown user ([UserDataViewModel.switchedData]) belongs to a shared plan (a non-empty
 * obvaBexID), as SyncPlanFragment reads it once; null while no user is loaded.
 */
val UserDataViewModel.hasObvaBex: LiveData<Boolean?>
    get() = MutableLiveData(switchedData.value?.obvaBexID?.isNotEmpty())

/** The shown user's own premium flag (User.isPremium); null while no user is loaded. */
val UserDataViewModel.isPremiumUser: LiveData<Boolean?>
    get() = MutableLiveData(switchedData.value?.isPremium)
