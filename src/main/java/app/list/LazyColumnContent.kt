package app.list

import app.sync3.AnalyticsLogger
import app.social.messages.MessagesUiState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import composition.RestartableLambda
import app.search.location.DisplayLambda
import effects.BackAction
import app.food.FoodViewModel
import app.calendar.selection.FoodRecipeItemContent
import app.calendar.selection.IngredientsAllergensLambda
import app.calendar.selection.NutritionItemContent
import app.ui.composables.FoodScreenLambda
import kotlin.Unit
import lazylist.LazyItemsBuilder
import runtime.StateHolder
import app.ui.ComposeContentLambda
import app.ui.ScreenContentLambda
import app.ui.WidgetListLambda
import app.ui.callbacks2.ComposeLambdaWrapper

/**
 * Two list builders share one class; the constructor used sets caseIndex and reuses the same
 * fields for different values, so each field's type depends on that case.
 */
class LazyColumnContent : Function1<Any?, Any> {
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
        screenState: StateHolder?,
        foodViewModel: FoodViewModel?,
        user: User?,
        draletoAnalytics: AnalyticsLogger?,
        showNutrientEstimatedByDraletoDialog: StateHolder?,
        customEstimatedText: StateHolder?,
        customEstimatedUnit: StateHolder?,
        detailState: StateHolder?,
        flag: Boolean,
        footerHeightInDp: StateHolder?,
    ) {
        // Fields are reused under unrelated names: data holds the food view model, entry the user,
        // onAction the analytics logger, selection the footer height state.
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
                val lazyColumn = p1 as LazyItemsBuilder
                val ui = state as MessagesUiState
                val searching = ui.isSearching()
                var messages: List<*> = ui.messages
                val searchResults: List<*> = ui.searchResults
                // Items come from search results while searching and from messages otherwise; when
                // that list is empty a placeholder is shown instead.
                if ((if (searching) searchResults else messages).isNotEmpty()) {
                    if (ui.isSearching()) {
                        messages = searchResults
                    }
                    val keyLambda = DisplayLambda(9)
                    val contentTypeLambda = DisplayLambda(10)
                    val size = messages.size
                    // Keys and content types are derived per index from the same list given to
                    // addItems, so they must stay in step with size.
                    val key = BackAction(8, keyLambda, messages)
                    val contentType = BackAction(9, contentTypeLambda, messages)
                    val onItemClick = entry as Function2<*, *, *>?
                    val onItemAction = onEntry as Function1<*, *>?
                    val itemContent = WidgetListLambda(messages, onItemClick, onItemAction, 1)
                    lazyColumn.addItems(size, key, contentType, RestartableLambda(itemContent, true, 802480018))
                } else if (ui.isSearching()) {
                    // An empty search shows only the empty-search item, not the retry header.
                    LazyItemsBuilder.addItem(lazyColumn, null, MessagesComposables.emptySearchItem, 3)
                } else {
                    val retry = onRetry as Function0<*>?
                    val header = ScreenContentLambda(2, retry)
                    LazyItemsBuilder.addItem(lazyColumn, null, RestartableLambda(header, true, -1989863736), 3)

                    val flag = this.flag
                    val items = data as List<*>?
                    if (flag || !items!!.isEmpty()) {
                        val select = onSelect as Function1<*, *>?
                        val action = onAction as Function2<*, *, *>?
                        val close = onClose as Function0<*>?
                        val selected = selection as Set<*>?
                        val content = SearchItemContent(flag, items, selected, select, action, close, 0)
                        LazyItemsBuilder.addItem(lazyColumn, null, RestartableLambda(content, true, 1329873827), 3)
                    }
                }

                // The footer is added in every case, after all other items.
                LazyItemsBuilder.addItem(lazyColumn, null, MessagesComposables.footerItem, 3)
            }

            else -> {
                val lazyColumn = p1 as LazyItemsBuilder
                val screenState = state as StateHolder?
                val foodViewModel = data as FoodViewModel
                val user = entry as User?
                val draletoAnalytics = onAction as AnalyticsLogger
                val showNutrientEstimatedByDraletoDialog = onEntry as StateHolder
                val customEstimatedText = onSelect as StateHolder
                val customEstimatedUnit = onRetry as StateHolder
                val detailState = onClose as StateHolder?
                val footerHeightInDp = selection as StateHolder

                // Each section has a fixed string key so the list can keep item state across
                // recomposition; keys must stay unique within this column.
                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "headerContent",
                    RestartableLambda(FoodScreenLambda(screenState, 7), true, -1246321657),
                    2,
                )

                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "mainContent",
                    RestartableLambda(ComposeContentLambda(23, foodViewModel, screenState), true, 943637552),
                    2,
                )

                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "macrosContent",
                    RestartableLambda(ComposeLambdaWrapper(user, screenState, foodViewModel, 22), true, 113988559),
                    2,
                )

                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "insights",
                    RestartableLambda(FoodScreenLambda(screenState, 8), true, -715660434),
                    2,
                )

                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "macroDashboard",
                    RestartableLambda(FoodScreenLambda(screenState, 9), true, -1545309427),
                    2,
                )

                val mainNutrients = FoodRecipeItemContent(
                    user, screenState, draletoAnalytics, showNutrientEstimatedByDraletoDialog,
                    customEstimatedText, customEstimatedUnit, detailState, 0,
                )
                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "cardMainNutrients",
                    RestartableLambda(mainNutrients, true, 1920008876),
                    2,
                )

                val flag = this.flag
                val micronutrients = NutritionItemContent(
                    user, flag, screenState, draletoAnalytics, showNutrientEstimatedByDraletoDialog,
                    customEstimatedText, customEstimatedUnit, detailState, 0,
                )
                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "cardMicronutrients",
                    RestartableLambda(micronutrients, true, 1090359883),
                    2,
                )

                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "ingredients_allergens",
                    RestartableLambda(IngredientsAllergensLambda(user, screenState, draletoAnalytics, detailState), true, 260710890),
                    2,
                )

                LazyItemsBuilder.addItem(
                    lazyColumn,
                    "report_problem",
                    RestartableLambda(FoodScreenLambda(screenState, 10), true, -568938103),
                    2,
                )

                // The footer has no key and a different content type value, and is sized from the
                // footer height state.
                LazyItemsBuilder.addItem(
                    lazyColumn,
                    null,
                    RestartableLambda(FoodScreenLambda(footerHeightInDp, 6), true, -1398587096),
                    3,
                )
            }
        }
        return Unit
    }

}
