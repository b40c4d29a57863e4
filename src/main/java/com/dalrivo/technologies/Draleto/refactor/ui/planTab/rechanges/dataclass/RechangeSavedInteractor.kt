package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

/** A replacement screen that tells the user when a saved replacement was removed. */
interface RechangeSavedInteractor {
    fun showRemovedRechangeSaved()
}
