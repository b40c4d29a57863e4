/*
 * Builds the composable content for one item of a list or pager, choosing among three layouts by
 * mode: family member rows, paged entry rows that ask for more data at the end, and progress photo
 * pages with body measures. The constructor arguments are untyped and each mode casts them to the
 * types it expects, so pairing arguments with the wrong mode fails with a cast error during
 * composition. invoke runs a composable lambda directly with the item index and the composer.
 */
package app.ui.callbacks2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.meal.AppConfig
import entries.Entry
import entrycards.EntryCard
import entrylist.EntryListState
import app.helpers.AppHelper as LocaleUtils
import progress.ProgressPhotos
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.LinkedHashMap
import kotlin.jvm.functions.Function4

/**
 * extra holds the state set by a member action in mode 0, the load-more callback in mode 1, and
 * the weights list used as a remember key in mode 2.
 */
class PriveRiaPageContent(
    private val members: List<*>,
    private val userState: Any?,
    private val editingState: Any?,
    private val extra: Any?, // member action state, load-more callback or weights key, depending on mode
    private val mode: Int
) : Function4<Any?, Int, Composer, Int, Unit> {

    /**
     * Progress pager form: pages become members, the measures map state takes the userState slot,
     * the user state takes the editingState slot, weights becomes extra, and mode is fixed at 2.
     */
    constructor(
        pages: SnapshotStateList<WeightImmutable?>,
        weights: List<*>,
        measuresState: MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?,
        userState: MutableState<User?>?
    ) : this(pages, measuresState, userState, weights, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Int, p3: Composer, p4: Int) {
        when (mode) {
            0 -> { // family plan member rows
                // members: List<PriveRiaMember?>, userState: MutableState<User?>?, editingState: MutableState<PriveRiaUIState?>?
                val m: @Composable (Int) -> Unit = callback@{ index ->
                    val member = (members as List<PriveRiaMember?>)[index]
                    // Rows animate size changes over 500 ms.
                    Column(modifier = Modifier.animateContentSize(tween(500))) {
                        member?.let {
                            // Keyed on the member, so the same handler survives recomposition;
                            // calling it stores this member in the extra state.
                            val onMemberAction = remember(it) {
                                { _: Any? -> (extra as MutableState<PriveRiaMember?>).value = it }
                            }
                            MemberItem(
                                user = (userState as MutableState<User?>?)?.value,
                                member = it,
                                canDelete = (editingState as MutableState<PriveRiaUIState?>?)?.value?.isEditing ?: false,
                                onDelete = onMemberAction
                            )
                        }
                        // The divider is drawn for null members too, so every index produces one.
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                            thickness = 1.dp,
                            color = colorResource(2131100292)
                        )
                    }
                }
                // compiled composable lambdas take the composer and change flags as trailing arguments
                (m as (Int, Composer, Int) -> Unit)(p2, p3, 0)
            }
            1 -> { // paged list rows
                // members: List<Entry>, userState: item click callback, editingState: EntryListState
                val m: @Composable (Int) -> Unit = callback@{ index ->
                    val entry = (members as List<Entry>)[index]
                    val onItemClick = userState as (Entry) -> Unit
                    // Rebuilt only when the callback or the entry changes.
                    val onClick = remember(onItemClick, entry) { { onItemClick(entry) } }
                    EntryCard(entry, onClick)
                    val listState = editingState as EntryListState
                    // the effect only runs once the last row of the shown list is composed
                    if (index == (if (listState.isFiltered()) listState.filteredItems else listState.items).lastIndex) {
                        val filtered = listState.isFiltered()
                        val page = listState.page
                        val filteredPage = listState.filteredPage
                        // Loading more needs a non-zero page counter for the list being shown and
                        // no load already running for it; for example, with a filter active and
                        // filteredPage 0 nothing is requested.
                        if ((if (filtered) filteredPage != 0 else page != 0) &&
                            (if (listState.isFiltered()) !listState.isFilteredLoading else !listState.isLoading)
                        ) {
                            val onLoadMore = extra as (Unit) -> Unit
                            // The keys restart the effect when a new last entry, a new filter or
                            // either page counter appears, so each distinct end of list calls
                            // onLoadMore once; recomposing with the same keys does not repeat the
                            // call.
                            LaunchedEffect(entry.id, listState.filter, page, filteredPage) {
                                onLoadMore(Unit)
                            }
                        }
                    }
                }
                (m as (Int, Composer, Int) -> Unit)(p2, p3, 0)
            }
            else -> { // progress pager page
                // members: SnapshotStateList<WeightImmutable?>, userState: body measures by date, editingState: MutableState<User?>?
                val m: @Composable (Int) -> Unit = callback@{ page ->
                    val photos = members as SnapshotStateList<WeightImmutable?>
                    // The photo at this page is read into state on first composition and again
                    // only when photos or extra differ from the previous keys.
                    val photoState = remember(photos, extra) { mutableStateOf(photos[page]) }
                    val photo = photoState.value
                    val measuresState = userState as MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?
                    val measures = measuresState?.value
                    // Recomputed when the photo or measures map changes, it looks up the measures
                    // for the photo's registration day, or today when it has none; the key is that
                    // date in the system zone as two-digit day, two-digit month and four-digit
                    // year joined by hyphens.
                    val zalreTecState = remember(photo, measures) {
                        val weightDate = photoState.value?.fetchRealRegistrationDate() ?: Date()
                        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", LocaleUtils.toLocale(AppConfig.language))
                        val dateStr = weightDate.toInstant().atZone(ZoneId.systemDefault()).format(formatter)
                        mutableStateOf(measuresState?.value?.get(dateStr))
                    }
                    Column(
                        modifier = Modifier
                            .padding(start = 18.dp, end = 18.dp)
                            .clip(RoundedCornerShape(22))
                    ) {
                        // Photos are shown read-only, with the user from editingState when
                        // present.
                        ProgressPhotos(
                            photoState.value,
                            zalreTecState.value,
                            null,
                            null,
                            (editingState as MutableState<User?>?)?.value,
                            false,
                            isEditable = false
                        )
                    }
                }
                (m as (Int, Composer, Int) -> Unit)(p2, p3, 0)
            }
        }
    }
}
