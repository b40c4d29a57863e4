/*
 * Saves one body-measurement record and, on success, updates the progress screen's shared state
 * through the view model. Per-widget auto-add flags are read from preferences first, then the
 * repository save runs, and only a Response.Success changes any state. Success marks the check-in
 * as registered, puts the record into the chart map under its day, and turns on each measurement
 * widget that is inactive and has a nonzero value. For most widgets it also clears that widget's
 * preference, so each is auto-added at most once. onDone runs only after all of that, and an error
 * only prints a message.
 */
package app.progress.chart

import app.meal.AppConfig
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.putBooleanPref
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import kotlinx.coroutines.flow.update
import java.time.format.DateTimeFormatter
import app.meal.ui.formatDate
import app.helpers.AppHelper.Companion.getLocale

/**
 * autoAddEnabled gates every measurement widget except fat percentage and is also passed to the
 * save call; onDone is the caller's continuation and runs only after a successful save.
 */
internal class SaveZalreTecAction(
    private val viewModel: ProgressTrackerViewModel,
    private val autoAddEnabled: Boolean,
    private val zalreTec: ZalreTec,
    private val onDone: () -> Unit,
) {

    suspend operator fun invoke() {

        val prefs = viewModel.sharedPreferences.prefs

        // Each flag defaults to true when its key is absent, so widgets are auto-added until a
        // flag is written. Fat percentage depends on its preference alone, while every other flag
        // also requires autoAddEnabled.
        val canAddFatWidgetAutoActualValue =
            prefs.getBoolean("canAddFatPercentageWidgetAutomatic", true)

        val canAddChestWidgetAutoActualValue =
            prefs.getBoolean("canAddChestWidgetAutomatic", true) && autoAddEnabled

        val canAddArmWidgetAutoActualValue =
            prefs.getBoolean("canAddArmWidgetAutomatic", true) && autoAddEnabled

        val canAddForearmWidgetAutoActualValue =
            prefs.getBoolean("canAddForearmWidgetAutomatic", true) && autoAddEnabled

        val canAddThighWidgetAutoActualValue =
            prefs.getBoolean("canAddThighWidgetAutomatic", true) && autoAddEnabled

        val canAddNeckWidgetAutoActualValue =
            prefs.getBoolean("canAddNeckWidgetAutomatic", true) && autoAddEnabled

        val canAddWaistWidgetAutoActualValue =
            prefs.getBoolean("canAddWaistWidgetAutomatic", true) && autoAddEnabled

        val canAddHipWidgetAutoActualValue =
            prefs.getBoolean("canAddHipWidgetAutomatic", true) && autoAddEnabled

        val canAddCalfWidgetAutoActualValue =
            prefs.getBoolean("canAddCalfWidgetAutomatic", true) && autoAddEnabled

        // The second argument is always true here; the response type alone decides whether any UI
        // state or preference changes.
        when (val response = viewModel.zalreTecRepository.saveZalreTec(zalreTec, true, autoAddEnabled)) {

            is Response.Success -> {

                // The safe call leaves a null state null; the current time gives
                // showRegisterCheckInSuccess a new value on each successful save.
                viewModel.checkInUiState.update {
                    it?.copy(isZalreTecRegistered = true, showRegisterCheckInSuccess = System.currentTimeMillis())
                }

                // A copy is edited and then published in one update, so collectors receive a new
                // map instance instead of an in-place change.
                val newMap = viewModel.measureChartMap.value.toMutableMap()
                val realRegistrationDate = zalreTec.getRealRegistrationDate()
                if (realRegistrationDate != null) {
                    // The key is the date written as two-digit day, two-digit month and four-digit
                    // year joined by dashes, so a second record on the same day replaces the
                    // first; with no registration date the map is left as it is.
                    newMap[realRegistrationDate.formatDate(
                        DateTimeFormatter.ofPattern(
                            "dd-MM-yyyy",
                            getLocale(AppConfig.locale)
                        )
                    )] = zalreTec.toZalreTecImmutable()
                    viewModel.measureChartMap.update { newMap }
                }

                with(viewModel){
                    // A widget counts as inactive when it is missing from widgetsState or its
                    // isActive is false or null, and a null or 0.0 value never triggers
                    // activation; this block, unlike the ones below, leaves its preference
                    // unchanged.
                    if(canAddFatWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "fatPercentage" }?.isActive != true) && zalreTec.fatPercentage != null && zalreTec.fatPercentage != 0.0){
                        setWidgetActive("fatPercentage",true)
                    }

                    if(canAddChestWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "chest" }?.isActive != true) && zalreTec.chest != null && zalreTec.chest != 0.0){
                        setWidgetActive("chest",true)
                        // Writing false makes later saves skip this widget even if it is turned
                        // off again; the same pattern repeats for each remaining measurement.
                        prefs.putBooleanPref("canAddChestWidgetAutomatic",false)
                    }

                    if(canAddArmWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "arm" }?.isActive != true) && zalreTec.arm != null && zalreTec.arm != 0.0){
                        setWidgetActive("arm",true)
                        prefs.putBooleanPref("canAddArmWidgetAutomatic",false)

                    }

                    if(canAddForearmWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "forearm" }?.isActive != true) && zalreTec.forearm != null && zalreTec.forearm != 0.0){
                        setWidgetActive("forearm",true)
                        prefs.putBooleanPref("canAddForearmWidgetAutomatic",false)

                    }

                    if(canAddThighWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "thigh" }?.isActive != true) && zalreTec.thigh != null && zalreTec.thigh != 0.0){
                        setWidgetActive("thigh",true)
                        prefs.putBooleanPref("canAddThighWidgetAutomatic",false)
                    }

                    if(canAddNeckWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "neck" }?.isActive != true) && zalreTec.neck != null && zalreTec.neck != 0.0){
                        setWidgetActive("neck",true)
                        prefs.putBooleanPref("canAddNeckWidgetAutomatic",false)
                    }

                    if(canAddWaistWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "waist" }?.isActive != true) && zalreTec.waist != null && zalreTec.waist != 0.0){
                        setWidgetActive("waist",true)
                        prefs.putBooleanPref("canAddWaistWidgetAutomatic",false)
                    }

                    if(canAddHipWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "hip" }?.isActive != true) && zalreTec.hip != null && zalreTec.hip != 0.0){
                        setWidgetActive("hip",true)
                        prefs.putBooleanPref("canAddHipWidgetAutomatic",false)
                    }

                    if(canAddCalfWidgetAutoActualValue && (widgetsState.value.find { it.widgetId == "calf" }?.isActive != true) && zalreTec.calf != null && zalreTec.calf != 0.0){
                        setWidgetActive("calf",true)
                        prefs.putBooleanPref("canAddCalfWidgetAutomatic",false)
                    }
                }


                onDone()
            }
            is Response.Error -> {
                // UI state stays unchanged and onDone is not called on failure.
                println("Ocurrio un error al ingresar la medida del cuierpo")
            }
        }
    }
}
