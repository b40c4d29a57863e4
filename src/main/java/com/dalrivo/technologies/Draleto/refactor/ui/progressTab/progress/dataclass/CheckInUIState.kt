package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import animation.CheckInStatus
import zalretec.ZalreTecErrorData
import java.util.Date

/**
 * Only currentDate must be given; the rest default to a closed, non-edit state. lastUpdate reads
 * the clock when constructed, and copy() keeps the old value unless it is passed.
 */
data class CheckInUIState(
    val currentDate: Date,
    val state: CheckInStatus = CheckInStatus.CLOSE,
    val isEditMode: Boolean = false,
    val weightImmutable: WeightImmutable? = null,
    val zalreTecImmutable: ZalreTecImmutable? = null,
    val isChestOutOfRange: ZalreTecErrorData? = null,
    val forceZalreTecVisible: Boolean = false,
    val forceFatPercentageVisible: Boolean = false,
    val forceWeightVisible: Boolean = false,
    val showDeletePhotoDialog: Boolean = false,
    val showUpdatedData: Boolean = false,
    val showCheckInDeleteConfirmation: WeightImmutable? = null,
    val showCheckInAnotherSource: WeightImmutable? = null,
    val showBodyFatAnotherSource: ZalreTecImmutable? = null,
    val showBodyFatDeleteConfirmation: ZalreTecImmutable? = null,
    val lastUpdate: Long = System.currentTimeMillis(),
    val hasLogOneWeight: Boolean = false,
    // Save events set by the check-in save jobs (SaveWeightJob, SaveZalreTecCoroutine,
    // SaveZalreTecAction); the timestamps make each save a distinct state value.
    val isLoading: Boolean = false,
    val isSavingWeight: Boolean = false,
    val versionSaveWeight: Long = 0L,
    val saved: Long = 0L,
    val updateSavedSuccess: Boolean = false,
    val isZalreTecRegistered: Boolean = false,
    val showRegisterCheckInSuccess: Long = 0L,
    /** The weight the check-in registers again after its remote copy is deleted (SwitchedAction); guess from that caller. */
    val weightToRegister: WeightImmutable? = null,
    /** The check-in message; SwitchedAction hides it when the check-in closes. */
    val showMessage: Boolean = false,
    /** Set when the pager opens the check-in of a page's date (ActionLambda). */
    val isCheckIn: Boolean = false,
    /**
     * When a pending close of the check-in screen was asked for (0: none); ResetStateCoroutine pops
     * the screen and sets it back to 0. Guess from that caller: a time stamp like the save events.
     */
    val triggerTime: Long = 0L,
)
