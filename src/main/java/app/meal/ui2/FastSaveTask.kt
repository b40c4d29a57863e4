package app.meal.ui2

import app.fasting.FastingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlinx.coroutines.CoroutineScope

/**
 * The call form handleFastingResult uses in its IO block: runs the [FastSaveCoroutine] block for
 * [fast] on [source] and hands back its result, the save's response as
 * FastingViewModel.loadUserFasts answers it (the saved fasts on success).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.fastSaveCoroutine(source: FastingViewModel, fast: Fast): Response<List<Fast>> =
    FastSaveCoroutine(source, fast).invoke(this) as Response<List<Fast>>
