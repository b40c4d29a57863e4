/*
 * Turns a map of body-measurement records into line-chart series for the full-screen progress
 * view, one per measure plus a lean-body-mass series, and writes them into the view model's
 * full-screen state. run() first asks the view model to filter the records by type. It maps each
 * non-empty result to a LineChartData of dated entries and gets the lean-body-mass series from the
 * view model, using the fat-percentage records and the current weights. It then visits ten widget
 * ids in a fixed order: for the currently selected widget it hands updateFullScreenState a state
 * whose chartData holds only that widget's entry, and for every other widget it merges the entry
 * into _fullScreenState. Each stored FullScreenWidgetData carries a series and its monthly
 * aggregate, or nulls when no series exists.
 */
package app.progress.chart

import android.util.Log
import app.chart2.ChartEntryLegacy
import app.chart2.LineChartData
import app.notifications4.DateUtils
import app.widgets.MacroType
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenWidgetData
import kotlinx.coroutines.flow.update

/**
 * Construye los datos de gráfico de pantalla completa para cada medida corporal
 * (fatPercentage, hip, waist, neck, chest, arm, thigh, forearm, calf) y para la masa magra.
 */
class ZalreTecChartCoroutine(
    private val viewModel: ProgressTrackerViewModel,
    private val measures: Map<String, ZalreTecImmutable>
) {
    /**
     * Runs synchronously on the caller's thread, since it is not a suspend function and launches
     * nothing. Any filtered record with a null registration date or a null value for its measure
     * makes a !! throw NullPointerException while the series are built. That aborts run before the
     * first state write, so the full-screen state is left untouched.
     */
    fun run() {

        // Every filter receives all record values, with the map keys discarded, plus a type
        // string. filterBodyMeasures decides which records match a type and in what order, and
        // that order becomes the order of the chart entries built below.
        val lastFatPercentageList =
            viewModel.filterBodyMeasures( type = "fatPercentage",
                measures = measures.values.toList()
            )


        // The hip records picked here must each carry a non-null hipSelectedMetricInDouble,
        // because that field is read with !! when the hip series is built.
        val lastHipList = viewModel.filterBodyMeasures(
            type = "hip",
            measures = measures.values.toList()
        )

        val lastWaistList = viewModel.filterBodyMeasures(
            type = "waist",
            measures = measures.values.toList()
        )

        val lastNeckList = viewModel.filterBodyMeasures(
            type = "neck",
            measures = measures.values.toList()
        )

        val lastChestList = viewModel.filterBodyMeasures(
            type = "chest",
            measures = measures.values.toList()
        )

        val lastArmList = viewModel.filterBodyMeasures(
            type = "arm",
            measures = measures.values.toList()
        )

        val lastThighList = viewModel.filterBodyMeasures(
            type = "thigh",
            measures = measures.values.toList()
        )

        val lastForearmList = viewModel.filterBodyMeasures(
            type = "forearm",
            measures = measures.values.toList()
        )

        // Calf is the last of the nine filtered types. Each filter call rebuilds a fresh list from
        // measures.values, so the filters do not share one list instance.
        val lastCalfList = viewModel.filterBodyMeasures(
            type = "calf",
            measures = measures.values.toList()
        )

        // Weights come from the LiveData value as it stands at this moment. If it has no value
        // yet, the list is empty rather than null, so calculateLeanBodyMass always receives a
        // non-null list.
        val weightList = viewModel.weightImmutableMapLiveData.value?.values?.toList() ?: emptyList()
        // Lean body mass is derived from the already filtered fat-percentage records paired with
        // the weights, not from a separate measure type, so it changes whenever either input
        // changes.
        val leanBodyMassList = viewModel.calculateLeanBodyMass(
            zalreTecItems = lastFatPercentageList,
            weightItems = weightList
        )

        // Crear LineChartData directamente
        val fatPercentageChartData = if (lastFatPercentageList.isNotEmpty()) {
            // Builds one chart entry per record, in filter order. For example, a record with
            // fatPercentage 18.5 yields an entry holding that record's uid, its registration date
            // converted by DateUtils.toLocalDate2, and metric 18.5.
            LineChartData(
                entries = lastFatPercentageList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.fatPercentage!!
                    )
                }
            )
        } else null

        // The circumference series read each record's matching SelectedMetricInDouble field
        // instead of fatPercentage. An empty filter result gives null, not a chart with no
        // entries, and that null later becomes a FullScreenWidgetData with no series.
        val hipChartData = if (lastHipList.isNotEmpty()) {
            LineChartData(
                entries = lastHipList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.hipSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        // Waist follows the same pattern and reads waistSelectedMetricInDouble. Registration date
        // and metric are both forced with !!, so either being null stops run.
        val waistChartData = if (lastWaistList.isNotEmpty()) {
            LineChartData(
                entries = lastWaistList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.waistSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        val neckChartData = if (lastNeckList.isNotEmpty()) {
            LineChartData(
                entries = lastNeckList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.neckSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        val chestChartData = if (lastChestList.isNotEmpty()) {
            LineChartData(
                entries = lastChestList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.chestSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        val armChartData = if (lastArmList.isNotEmpty()) {
            LineChartData(
                entries = lastArmList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.armSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        val thighChartData = if (lastThighList.isNotEmpty()) {
            LineChartData(
                entries = lastThighList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.thighSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        val forearmChartData = if (lastForearmList.isNotEmpty()) {
            LineChartData(
                entries = lastForearmList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.forearmSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        // Calf is the last series built inline. Every series is ready before any state is touched,
        // so each widget block below only packages data and does no conversion.
        val calfChartData = if (lastCalfList.isNotEmpty()) {
            LineChartData(
                entries = lastCalfList.map {
                    ChartEntryLegacy(
                        uid = it.uid,
                        date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!),
                        metric = it.calfSelectedMetricInDouble!!
                    )
                }
            )
        } else null

        // The lean-body-mass series is built by the view model instead of inline. Its result is
        // treated as nullable below, and no emptiness check on leanBodyMassList happens here.
        val leanBodyMassChartData = viewModel.toLeanBodyMassSeries(leanBodyMassItems = leanBodyMassList)

        // This snapshot is taken once, before any branch writes. Every selected-widget branch
        // copies from it, so that branch carries the other state fields as they were here. Its
        // chartData also contains none of the entries merged by earlier branches in this run.
        val updated = viewModel.fullScreenState.value.copy()
        // selectedWidgetId is re-read from the live state for each widget block. Example: with HIP
        // selected, the fat-percentage block merges into the live state first. The hip block then
        // hands updateFullScreenState a state from the snapshot whose chartData is only the HIP
        // entry. The waist through lean-body-mass blocks then merge onto whatever live state
        // results.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.FAT_PERCENTAGE.widgetId()) {
            // FullScreenWidgetData arguments are positional: the series, null, its monthly
            // aggregate, then null. aggregateByMonth runs only when a series exists, so a measure
            // with no records is stored with its series and aggregate both null.
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.FAT_PERCENTAGE.widgetId() to FullScreenWidgetData(
                        fatPercentageChartData,
                        null,
                        fatPercentageChartData?.let { viewModel.aggregateByMonth(it, MacroType.FAT_PERCENTAGE.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            // MutableStateFlow.update re-runs the lambda if the state changes concurrently, so
            // each merge is applied atomically. Map plus keeps every existing key and overwrites
            // only this widget's key, even when the new series is null.
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.FAT_PERCENTAGE.widgetId() to FullScreenWidgetData(
                        fatPercentageChartData,
                        null,
                        if (fatPercentageChartData != null) viewModel.aggregateByMonth(fatPercentageChartData, MacroType.FAT_PERCENTAGE.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // The hip block uses the same select-or-merge pattern. The order of these blocks decides
        // which merged entries a selected branch leaves out, since that branch copies the snapshot
        // taken before the first block.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.HIP.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.HIP.widgetId() to FullScreenWidgetData(
                        hipChartData,
                        null,
                        hipChartData?.let { viewModel.aggregateByMonth(it, MacroType.HIP.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            // The ?.let in the selected branch and the if/else here give the same result: the
            // aggregate, or null. Both forms call aggregateByMonth only on a non-null series.
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.HIP.widgetId() to FullScreenWidgetData(
                        hipChartData,
                        null,
                        if (hipChartData != null) viewModel.aggregateByMonth(hipChartData, MacroType.HIP.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // From here on the widget ids use MEASURE_ constants. In each block, the same id is both
        // the chartData key and the second argument to aggregateByMonth, so the aggregate is tied
        // to the key it is stored under.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_WAIST.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_WAIST.widgetId() to FullScreenWidgetData(
                        waistChartData,
                        null,
                        waistChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_WAIST.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_WAIST.widgetId() to FullScreenWidgetData(
                        waistChartData,
                        null,
                        if (waistChartData != null) viewModel.aggregateByMonth(waistChartData, MacroType.MEASURE_WAIST.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // The neck block repeats the waist logic with neckChartData. Its merge, when not selected,
        // keeps the fat-percentage, hip and waist keys already in the live chartData.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_NECK.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_NECK.widgetId() to FullScreenWidgetData(
                        neckChartData,
                        null,
                        neckChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_NECK.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_NECK.widgetId() to FullScreenWidgetData(
                        neckChartData,
                        null,
                        if (neckChartData != null) viewModel.aggregateByMonth(neckChartData, MacroType.MEASURE_NECK.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_CHEST.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_CHEST.widgetId() to FullScreenWidgetData(
                        chestChartData,
                        null,
                        chestChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_CHEST.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_CHEST.widgetId() to FullScreenWidgetData(
                        chestChartData,
                        null,
                        if (chestChartData != null) viewModel.aggregateByMonth(chestChartData, MacroType.MEASURE_CHEST.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // The arm block writes under MEASURE_ARM. Together with chest before it and thigh after
        // it, each block touches only its own key in the merge path.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_ARM.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_ARM.widgetId() to FullScreenWidgetData(
                        armChartData,
                        null,
                        armChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_ARM.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_ARM.widgetId() to FullScreenWidgetData(
                        armChartData,
                        null,
                        if (armChartData != null) viewModel.aggregateByMonth(armChartData, MacroType.MEASURE_ARM.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_THIGH.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_THIGH.widgetId() to FullScreenWidgetData(
                        thighChartData,
                        null,
                        thighChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_THIGH.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_THIGH.widgetId() to FullScreenWidgetData(
                        thighChartData,
                        null,
                        if (thighChartData != null) viewModel.aggregateByMonth(thighChartData, MacroType.MEASURE_THIGH.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_FOREARM.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_FOREARM.widgetId() to FullScreenWidgetData(
                        forearmChartData,
                        null,
                        forearmChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_FOREARM.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_FOREARM.widgetId() to FullScreenWidgetData(
                        forearmChartData,
                        null,
                        if (forearmChartData != null) viewModel.aggregateByMonth(forearmChartData, MacroType.MEASURE_FOREARM.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // The calf block is the last body-measure block. Whichever block matches the selected id,
        // the blocks after it still merge their keys into the live state.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_CALF.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_CALF.widgetId() to FullScreenWidgetData(
                        calfChartData,
                        null,
                        calfChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_CALF.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_CALF.widgetId() to FullScreenWidgetData(
                        calfChartData,
                        null,
                        if (calfChartData != null) viewModel.aggregateByMonth(calfChartData, MacroType.MEASURE_CALF.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // Lean body mass is the final block. When it is not selected, its merge is the last state
        // write in run. When it is selected, its one-entry state from the snapshot is the last
        // thing passed out.
        if (viewModel.fullScreenState.value.selectedWidgetId == MacroType.MEASURE_LEAN_BODY_MASS.widgetId()) {
            viewModel.updateFullScreenState(
                updated.copy(
                    chartData = mapOf(MacroType.MEASURE_LEAN_BODY_MASS.widgetId() to FullScreenWidgetData(
                        leanBodyMassChartData,
                        null,
                        leanBodyMassChartData?.let { viewModel.aggregateByMonth(it, MacroType.MEASURE_LEAN_BODY_MASS.widgetId()) },
                        null
                    )
                    )
                )
            )
        } else {
            // The merge stores the lean-body-mass entry even when the view model returned no
            // series, so the key is present with null series and aggregate.
            viewModel._fullScreenState.update { state ->
                state.copy(
                    chartData = state.chartData + mapOf(MacroType.MEASURE_LEAN_BODY_MASS.widgetId() to FullScreenWidgetData(
                        leanBodyMassChartData,
                        null,
                        if (leanBodyMassChartData != null) viewModel.aggregateByMonth(leanBodyMassChartData, MacroType.MEASURE_LEAN_BODY_MASS.widgetId()) else null,
                        null
                    )
                    )
                )
            }
        }

        // This debug log is emitted only after every block has written. It is never reached when a
        // !! above throws.
        Log.d("SettingChartData", "all weight linechartData")
    }
}
