/*
 * Packs a context, an index, a data value and a kind into one no-argument function, and invoke
 * casts context and data to the types that kind expects. Kinds 0 to 4 each run a screen action.
 * Any other kind builds an array of element descriptors. The secondary constructors only reorder
 * their arguments.
 */
package app.fasting

import app.sync3.AnalyticsLogger
import android.widget.TextView
import builders.buildDescriptor
import app.meal.ui2.PlanCalendarWeekUi
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import descriptors.ObjectKind
import internaldescriptors.NamedElementsDescriptor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.coroutines.observeLiveData
import app.sync3.AnalyticsLogger.Companion.logEvent

/**
 * Tarea diferida; [kind] elige la acción, [context] y [data] son sus valores capturados.
 */
class LambdaTask(
    val context: Any?,
    val index: Int,
    val data: Any?,
    val kind: Int,
) : () -> Any {
    /**
     * Stores name as context and descriptor as data, with kind fixed to 5, so invoke takes the
     * descriptor branch.
     */
    constructor(index: Int, name: String, descriptor: NamedElementsDescriptor) : this(name, index, descriptor, 5)

    constructor(context: Any?, data: Any?, index: Int, kind: Int) : this(context, index, data, kind)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val c = context as FasticHistoryFragment
                val history = data as ArrayList<Fast>
                if (c.view != null) {
                    // Observation is tied to viewLifecycleOwner and skipped when the fragment has
                    // no view. The observer removes history[index] after a successful response.
                    c.viewModel.observeFastDetails(history[index]).observeLiveData(c.viewLifecycleOwner, HistoryDeleteObserver(history, index, c))
                }
                return Unit
            }
            1 -> {
                val onEdit = context as Function2<Int, Food, Unit>
                val food = data as Food
                onEdit(index, food)
                return Unit
            }
            2 -> {
                val sortedWeekKeys = context as List<Any>
                val weekDataByKey =data as Map<String, PlanCalendarWeekUi?>
                // getOrNull gives null for an out-of-range index, so a bad index, a missing key or
                // a null week all yield an empty list.
                val groupId = sortedWeekKeys.getOrNull(index) as String?
                return groupId?.let { weekDataByKey [it]?.days} ?: emptyList<Any>()
            }
            3 -> {
                val draletoAnalyticManager = context as AnalyticsLogger
                val fn = data as Function1<Int, Unit>
                logEvent(draletoAnalyticManager.getFirebaseAnalytics(), "metabolicAdjustment")
                fn(index)
                return Unit
            }
            4 -> {
                val boxTallariaInput: TextView = context as EditTextToLogFood
                val x = data as TallariaLogItemsBottomSheet
                // The input text is cleared before the selected index is passed to the bottom
                // sheet.
                boxTallariaInput.text = ""
                x.onItemSelected(index)
                return Unit
            }
            else -> {
                val name = context as String
                val descriptor = data as NamedElementsDescriptor
                val i = index
                // index is the array size. For example, with name "a", element names x and y, and
                // index 2, the names are a.x and a.y.
                return Array (i) { idx -> buildDescriptor(name + "." + descriptor.elementNames[idx], ObjectKind) }
            }
        }
    }
}
