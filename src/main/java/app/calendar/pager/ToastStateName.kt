package app.calendar.pager

import app.format.ToastController
import app.format.ToastState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The toast the nutrition score screen collects (NutritionScoreComposables' toast host): the
 * controller's [ToastController.state], under the name PlanViewModel also gives it (toastState).
 */
val ToastController.toastState: MutableStateFlow<ToastState>
    get() = state
