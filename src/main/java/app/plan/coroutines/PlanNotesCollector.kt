/*
 * Serves as the collector inside a flow operator, and kind picks its input type. For 0 each value
 * is a realtime change list, passed on or dropped by the view model. For any other kind each value
 * is a PlanUIState reduced to a tag list. Casts are unchecked, so a value of the wrong type
 * throws.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ListDailyRecordPlanItemRealTimeChanges
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import kotlinx.coroutines.flow.FlowCollector
import app.plan.DailyRecordComparator
import app.planner.PlanUIState
import app.plan.coroutines.PlanViewModel

/**
 * FlowCollector que reenvía al [downstream].
 * - case 0: solo reenvía los cambios que acepta [PlanViewModel.isRelevant].
 * - case else: deriva hasta 6 tags distintas usadas en las notas de los registros diarios,
 *   resolviendo las CustomTag a la instancia guardada en el usuario.
 */
internal class PlanNotesCollector(
    private val downstream: FlowCollector<Any>,
    private val viewModel: PlanViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val change = value as ListDailyRecordPlanItemRealTimeChanges
                if (viewModel.isRelevant(change)) downstream.emit(value)
            }
            else -> {
                val state = value as PlanUIState
                with(viewModel) {
                    val user = state.user
                    // With no user an empty list is still emitted downstream.
                    val usedTags = if (user == null) {
                        emptyList()
                    } else {
                        // A CustomTag whose id is not in this map is dropped by mapNotNull below.
                        val customById = user.customNoteTags
                            .associateBy { it.id }
                        // Missing plan data or records give an empty list. The
                        // DailyRecordComparator(3) order decides which tags come first, and so
                        // which six survive.
                        val recentRecords = state.planDataImmutable?.dailyRecords?.values
                            ?.map { it.record }?.sortedWith(DailyRecordComparator(3)).orEmpty()
                        recentRecords
                            .mapNotNull { it.planNote }
                            .flatMap { it.tags }
                            .mapNotNull { tag ->
                                when (tag) {
                                    is NoteTag.CustomTag -> customById[tag.id]
                                    else -> tag
                                }
                            }
                            .distinctBy { "${it.category}:${it.id}" }
                            .take(6)
                    }
                    downstream.emit(usedTags)
                }
            }
        }
    }
}
