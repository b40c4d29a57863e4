package planner

import androidx.compose.foundation.pager.PagerState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import language.AppLanguage
import locale.LocaleProvider

/**
 * The coroutine ComposeCallbackAdapter launches when a date is picked in the plan: brings the plan pager
 * to the page of that date in [planDates] ("dd-MM-yyyy" strings, as the calendar picker formats them);
 * a date not in the plan leaves the pager where it is. Guess: an animated scroll, as ScrollToDayTask.
 * [completion] is the compiled lambda's unused continuation.
 */
class ScrollPlanToDate(
    private val date: Date,
    private val user: User,
    private val planDates: List<*>?,
    private val pagerState: PagerState,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val formattedDate = SimpleDateFormat("dd-MM-yyyy", LocaleProvider.forLanguage(AppLanguage.current)).format(date)
        val page = planDates?.indexOf(formattedDate) ?: -1
        if (page != -1) {
            pagerState.animateScrollToPage(page)
        }
    }
}
