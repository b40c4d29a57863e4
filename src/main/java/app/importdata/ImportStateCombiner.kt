/*
 * Combines two values into one result, with the pair's types and the way they combine chosen by
 * the branch fixed at construction. Branch 0 wraps the pair into ImportDataUiState, and branch 1
 * passes the daily record through only when both inputs exist. Branch 2 pairs progress with
 * filters, and branch 3 merges shared-preference entries into a preferences map. Any other branch
 * writes the user's premium flag into the tracking state and snapshots it.
 */
package app.importdata

import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroTrackingUiState
import app.coroutines3.PreferenceStore
import app.preferences.PreferenceKey
import app.preferences.PreferencesEditor
import app.prefs.keys.ScreenComposables
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategoryUiState

// Two-argument suspend combiner; the branch selects which pair of values is combined.
class ImportStateCombiner(private val branch: Int) : suspend (Any?, Any?) -> Any? {

    /**
     * Only the per-call instance made in invoke sets these; on the instance that receives invoke
     * they stay null.
     */
    public var firstArg: Any? = null
    public var secondArg: Any? = null

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Each call works on a fresh instance holding its own arguments
        val combiner = ImportStateCombiner(branch)
        combiner.firstArg = first
        combiner.secondArg = second
        return combiner.invokeSuspend()
    }

    private fun invokeSuspend(): Any? {
        return when (branch) {
            0 -> {
                val progress = firstArg as ImportUiData?
                val message = secondArg as ImportCSVData?
                ImportDataUiState(progress, message)
            }
            1 -> {
                // The Boolean only gates the result and its value is unused: (record, false)
                // yields record, while (record, null) yields null.
                val record = firstArg as DailyRecord?
                val isPremium = secondArg as Boolean?
                if (record == null || isPremium == null) null else record
            }
            2 -> {
                val progress = firstArg as ProgressTrackerWidgetByCategoryUiState?
                val filters = secondArg as List<*>?
                Pair(progress, filters)
            }
            3 -> {
                // Copies shared-preference entries whose keys are not yet present in the stored preferences
                val storage = firstArg as PreferenceStore
                val preferences = secondArg as PreferencesEditor
                val dataStorePreferences = preferences
                val additionalKeys = storage.keySet
                val existingKeys = dataStorePreferences.asMap().keys.map { it.name }
                val allData = storage.prefs.all
                // A null keySet copies every stored entry; otherwise only listed keys pass, e.g.
                // keySet {a} over entries {a, b} keeps only a.
                val filteredData = if (additionalKeys == null) {
                    allData
                } else {
                    allData.filter { it.key in additionalKeys }
                }
                // Set values are rebuilt with toSet; all other values pass through unchanged.
                val convertedData = filteredData.mapValues { (_, value) ->
                    when (value) {
                        is Set<*> -> value.toSet()
                        else -> value
                    }
                }
                // Keys already in the stored preferences are skipped, so existing entries are
                // never overwritten.
                val newEntries = convertedData.filter { it.key !in existingKeys }
                val updatedPreferences = PreferencesEditor(dataStorePreferences.asMap().toMutableMap(), false)
                newEntries.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    // Values of any other type match no case and are not copied; Boolean and Set
                    // keys are built through ScreenComposables, the rest through PreferenceKey.
                    when (value) {
                        is Int -> updatedPreferences.set(PreferenceKey(key), value)
                        is String -> updatedPreferences.set(PreferenceKey(key), value)
                        is Float -> updatedPreferences.set(PreferenceKey(key), value)
                        is Boolean -> updatedPreferences.set(ScreenComposables.namedItemOf(key), value)
                        is Long -> updatedPreferences.set(PreferenceKey(key), value)
                        is Set<*> -> updatedPreferences.set(ScreenComposables.newNamedItem(key), value as Set<String>)
                    }
                }
                PreferencesEditor(updatedPreferences.asMap().toMutableMap(), true)
            }
            else -> {
                val user = firstArg as User?
                val trackingState = secondArg as CalorieMacroTrackingUiState
                // A null user or a null isPremium both count as not premium.
                val isPremium = user?.isPremium == true
                val updatedState = trackingState.copy(
                    isPremium = isPremium,
                )
                // The snapshot is taken from the copied state, so the incoming trackingState is
                // left as it was.
                CalorieMacroPlanner.toSnapshot(updatedState)
            }
        }
    }
}
