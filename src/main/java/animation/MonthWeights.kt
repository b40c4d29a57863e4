package animation

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.time.YearMonth

/** The progress photos' weights of one [month] (ProgressScreen lists one section per month). */
data class MonthWeights(val month: YearMonth, val weights: List<WeightImmutable>)
