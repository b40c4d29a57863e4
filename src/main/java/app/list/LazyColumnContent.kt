/*
 * Fills a LazyColumn for one of two screens, chosen by the constructor that built the instance.
 * Both constructors write the same ten generic fields, each holding a different role per screen,
 * and invoke casts them back according to caseIndex. Case 0 builds a messages list that shows
 * contacts or search results, an empty-search row, or a retry header with an optional suggestion
 * block, and it always ends with a footer. The other case lays out a food detail screen as a fixed
 * sequence of keyed items that share one screen state.
 */
package app.list

import app.sync3.AnalyticsLogger
import app.social.messages.MessagesUiState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.internal.composableLambdaInstance
import app.search.location.DisplayLambda
import app.food.FoodViewModel
import app.calendar.selection.FoodRecipeItemContent
import app.calendar.selection.IngredientsAllergensLambda
import app.calendar.selection.NutritionItemContent
import app.ui.composables.FoodScreenLambda
import kotlin.Unit
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.ComposeContentLambda
import app.ui.ScreenContentLambda
import app.ui.WidgetListLambda
import app.ui.callbacks2.ComposeLambdaWrapper
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import profilemodel.Profile

/**
 * Fields are reused across both layouts. For example, onAction holds an item-action callback for
 * messages but an analytics logger for food, so reading a field requires knowing caseIndex.
 */
class LazyColumnContent : Function1<Any?, Any> {
    /**
     * This is 0 for the messages constructor and 1 for the food constructor. invoke treats every
     * value other than 0 as the food layout.
     */
    val caseIndex: Int
    val state: Any?
    val flag: Boolean
    val data: Any?
    val entry: Any?
    val onEntry: Any?
    val onRetry: Any?
    val selection: Any?
    val onSelect: Any?
    val onAction: Any?
    val onClose: Any?

    constructor(
        uiState: MessagesUiState?,
        flag: Boolean,
        items: List<*>?,
        onItemClick: Function2<*, *, *>?,
        onItemAction: Function1<*, *>?,
        onRetry: Function0<*>?,
        selection: Set<*>?,
        onSelect: Function1<*, *>?,
        onAction: Function2<*, *, *>?,
        onClose: Function0<*>?,
    ) {
        caseIndex = 0
        state = uiState
        this.flag = flag
        data = items
        entry = onItemClick
        onEntry = onItemAction
        this.onRetry = onRetry
        this.selection = selection
        this.onSelect = onSelect
        this.onAction = onAction
        this.onClose = onClose
    }

    constructor(
        screenState: MutableState<*>?,
        foodViewModel: FoodViewModel?,
        user: User?,
        draletoAnalytics: AnalyticsLogger?,
        showNutrientEstimatedByDraletoDialog: MutableState<*>?,
        customEstimatedText: MutableState<*>?,
        customEstimatedUnit: MutableState<*>?,
        detailState: MutableState<*>?,
        flag: Boolean,
        footerHeightInDp: MutableState<*>?,
    ) {
        // This mapping must match the casts in the else branch of invoke field by field, or those
        // casts throw.
        caseIndex = 1
        state = screenState
        data = foodViewModel
        entry = user
        onAction = draletoAnalytics
        onEntry = showNutrientEstimatedByDraletoDialog
        onSelect = customEstimatedText
        onRetry = customEstimatedUnit
        onClose = detailState
        this.flag = flag
        selection = footerHeightInDp
    }

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val lazyColumn = p1 as LazyListScope
                val ui = state as MessagesUiState
                // The emptiness check uses the list that will be shown: search results while
                // searching, contacts otherwise. With 3 contacts and a search that returns
                // nothing, the empty-search item is added instead.
                val searching = ui.isSearching()
                var messages: List<*> = ui.contacts
                val searchResults: List<*> = ui.searchResults
                if ((if (searching) searchResults else messages).isNotEmpty()) {
                    if (ui.isSearching()) {
                        messages = searchResults
                    }
                    val keyLambda = DisplayLambda(9)
                    val contentTypeLambda = DisplayLambda(10)
                    val size = messages.size
                    // Keys and content types are derived per index from the same list given to
                    // items, so they must stay in step with size.
                    val key: (Int) -> Any = { index -> keyLambda(messages[index]) as Any }
                    val contentType: (Int) -> Any? = { index -> contentTypeLambda(messages[index]) }
                    val onItemClick = entry as Function2<*, *, *>?
                    val onItemAction = onEntry as Function1<*, *>?
                    val itemContent = WidgetListLambda(messages, onItemClick, onItemAction, 1)
                    // The item content receives the same list the keys are built from, plus both
                    // click callbacks.
                    lazyColumn.items(size, key, contentType, composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                } else if (ui.isSearching()) {
                    lazyColumn.item(content = MessagesComposables.emptySearchItem as @Composable LazyItemScope.() -> Unit)
                } else {
                    // When not searching and there are no contacts, a header wired to the retry
                    // callback is shown.
                    val retry = onRetry as () -> Unit
                    val header = ScreenContentLambda(2, retry)
                    lazyColumn.item(content = composableLambdaInstance(-1989863736, true, header) as @Composable LazyItemScope.() -> Unit)

                    val flag = this.flag
                    // The cast to a non-null List rejects null, so data must hold a list here even
                    // when the flag is set.
                    val items = data as List<Profile>
                    // The suggestion block appears when the flag is set or the profile list is
                    // non-empty.
                    if (flag || !items!!.isEmpty()) {
                        val select = onSelect as (String) -> Unit
                        val action = onAction as (Boolean, Profile) -> Unit
                        val close = onClose as () -> Unit
                        val selected = selection as Set<String>
                        val content = SearchItemContent(flag, items, selected, select, action, close, 0)
                        lazyColumn.item(content = composableLambdaInstance(1329873827, true, content) as @Composable LazyItemScope.() -> Unit)
                    }
                }

                // The footer is appended in every branch of case 0, after whichever content was
                // chosen.
                lazyColumn.item(content = MessagesComposables.footerItem as @Composable LazyItemScope.() -> Unit)
            }

            else -> {
                val lazyColumn = p1 as LazyListScope
                // The user, screen state and detail state are dereferenced or cast to non-null
                // types below, so all three must be non-null when the food layout is built.
                val screenState = state as MutableState<*>?
                val foodViewModel = data as FoodViewModel
                val user = entry as User?
                val draletoAnalytics = onAction as AnalyticsLogger
                val showNutrientEstimatedByDraletoDialog = onEntry as MutableState<*>
                val customEstimatedText = onSelect as MutableState<*>
                val customEstimatedUnit = onRetry as MutableState<*>
                val detailState = onClose as MutableState<*>?
                val footerHeightInDp = selection as MutableState<*>

                // Each section has a fixed string key, which lets the column keep a section's
                // state across recompositions. The order of these calls is the on-screen order.
                lazyColumn.item("headerContent", content = composableLambdaInstance(-1246321657, true, FoodScreenLambda(screenState, 7)) as @Composable LazyItemScope.() -> Unit)

                lazyColumn.item("mainContent", content = composableLambdaInstance(943637552, true, ComposeContentLambda(23, foodViewModel, screenState)) as @Composable LazyItemScope.() -> Unit)

                lazyColumn.item("macrosContent", content = composableLambdaInstance(113988559, true, ComposeLambdaWrapper(user, screenState, foodViewModel, 22)) as @Composable LazyItemScope.() -> Unit)

                lazyColumn.item("insights", content = composableLambdaInstance(-715660434, true, FoodScreenLambda(screenState, 8)) as @Composable LazyItemScope.() -> Unit)

                lazyColumn.item("macroDashboard", content = composableLambdaInstance(-1545309427, true, FoodScreenLambda(screenState, 9)) as @Composable LazyItemScope.() -> Unit)

                // The two nutrient cards receive the same dialog and estimation state objects, so
                // a change made through one card is seen by the other.
                val mainNutrients = FoodRecipeItemContent(
                    user!!, screenState!!, draletoAnalytics, showNutrientEstimatedByDraletoDialog as MutableState<Boolean>,
                    customEstimatedText as MutableState<String?>, customEstimatedUnit as MutableState<String?>, detailState as MutableState<String?>, 0,
                )
                lazyColumn.item("cardMainNutrients", content = composableLambdaInstance(1920008876, true, mainNutrients) as @Composable LazyItemScope.() -> Unit)

                val flag = this.flag
                // This card differs from the main nutrient card only by also taking the flag.
                val micronutrients = NutritionItemContent(
                    user!!, flag, screenState!!, draletoAnalytics, showNutrientEstimatedByDraletoDialog as MutableState<Boolean>,
                    customEstimatedText as MutableState<String?>, customEstimatedUnit as MutableState<String?>, detailState as MutableState<String?>, 0,
                )
                lazyColumn.item("cardMicronutrients", content = composableLambdaInstance(1090359883, true, micronutrients) as @Composable LazyItemScope.() -> Unit)

                lazyColumn.item("ingredients_allergens", content = composableLambdaInstance(260710890, true, IngredientsAllergensLambda(user, screenState, draletoAnalytics, detailState)) as @Composable LazyItemScope.() -> Unit)

                lazyColumn.item("report_problem", content = composableLambdaInstance(-568938103, true, FoodScreenLambda(screenState, 10)) as @Composable LazyItemScope.() -> Unit)

                // The last item has no key and is driven by the footer height state rather than
                // the screen state.
                lazyColumn.item(content = composableLambdaInstance(-1398587096, true, FoodScreenLambda(footerHeightInDp, 6)) as @Composable LazyItemScope.() -> Unit)
            }
        }
        return Unit
    }

}
