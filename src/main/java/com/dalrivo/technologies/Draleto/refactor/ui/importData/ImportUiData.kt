package com.dalrivo.technologies.Draleto.refactor.ui.importData

import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming the class or its fields; the defaults describe an
 * idle screen.
 */
@Keep
data class ImportUiData(
    val selectedApp: String = "",
    val appNameRes: Int? = null,
    val csvShowUploadError: Boolean = false,
    val csvIsValidatingData: Boolean = false,
    val csvIsUploadingData: Boolean = false,
    val canImportWeights: Boolean = false,
    val canImportBodyMeasures: Boolean = false,
    val calendarVisibleType: String? = null,
    val selectedWeightUnit: String? = null,
    val showConflictDatesAlert: Boolean = false,
    val isFetchingDataFromHealthConnect: Boolean = false,
    /** Whether the import log was accepted; clearImport (ResetImportUiState) sets it back to false. */
    val importLogAccept: Boolean = false,
    val showDataEmptyErrorHealthConnect: Boolean = false,
    /** Guess: whether the picked file is read and its import done; a newly picked file (CopyImportFileToCache) sets both back to false. */
    val isReady: Boolean = false,
    val isDone: Boolean = false
)
