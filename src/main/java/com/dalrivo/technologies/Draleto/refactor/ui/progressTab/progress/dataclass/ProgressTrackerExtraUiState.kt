package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.time.LocalDate

/**
 * The progress tracker's state beside its widgets: the user and their unit and language
 * preferences, premium status, today's date, and the screen's flags (a widget being dragged, the
 * Health Connect sync banner, the nutrition score info sheet).
 */
data class ProgressTrackerExtraUiState(
    val user: User? = null,
    val massUnit: String = "kg",
    val lenghtUnit: String = "cm",
    val userLanguage: String = "en",
    val isKJ: Boolean = false,
    val isImperialMassVolume: Boolean = false,
    val isImperialLenghtMeasure: Boolean = false,
    val isUserPremium: Boolean = false,
    val currentLocalDate: LocalDate = LocalDate.now(),
    val isDragging: Boolean = false,
    val showHealthConnectSyncBanner: Boolean = false,
    val isHealthConnectBannerShow: Boolean = false,
    val showNutritionScoreInfo: Boolean = false,
    val referralCode: String? = null,
    val isReferralApplied: Boolean = false,
    /** The user's steps goal, as UserPreferencesUpdate copies it from the user's preferences. */
    val stepsPreferens: StepsPreferences? = null,
)
