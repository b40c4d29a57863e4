/*
 * Adapts a flow of model lists into maps keyed by formatted registration date, forwarding one map
 * downstream per incoming list. The mode fixed at construction picks the element type: 0 reads
 * body measures converted to ZalreTecImmutable, any other value reads weights converted to
 * WeightImmutable.
 */
package app.weights

import app.logging.DebugLog
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforma listas de medidas corporales (modo 0) o de pesos (otro modo)
 * en un Map indexado por la fecha de registro formateada.
 */
class MeasureMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val formatter: DateTimeFormatter,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * When two records format to the same key, associateBy keeps the later one, so with a
     * day-level pattern only the last record of each day survives.
     */
    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val listMeasureModel = value as List<BodyMesureModel>
            DebugLog.logInt(listMeasureModel.size, "size list: ", "WidgetTracker")
            
            downstream.emit(
                listMeasureModel.map { it.toZalreTec().toZalreTecImmutable() }
                    .associateBy { bm ->
                    DateUtils.toLocalDate2(bm.fetchRealRegistrationDate()!!).format(formatter)
                }
            )
        } else {
            // Any nonzero mode lands here, for example 1 or -1.
            val listWeightModel = value as List<WeightModel>
            DebugLog.logInt(listWeightModel.size, "size list: ", "WidgetTracker")

            downstream.emit(
                listWeightModel.map { it.toWeight().toWeightImmutable() }
                    .associateBy { weight ->
                        DateUtils.toLocalDate2(weight.fetchRealRegistrationDate()).format(formatter)
                    }
            )
        }
    }
}
