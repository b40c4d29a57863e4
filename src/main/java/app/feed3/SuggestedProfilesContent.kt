/*
 * Packages the arguments for one of two composables, ShowProfiles for index 0 and
 * ProfileScreenContent for index 1, so they can be held and later invoked as a (Composer, Int) ->
 * Unit content lambda. Both constructors write into one set of shared fields, several typed Any?
 * or Function<*>, so a field named for the ShowProfiles layout holds an unrelated value under
 * index 1. invoke branches on index and casts each field back to the type its constructor
 * received. Unlike ProfileListContent it calls the target directly without a wrapping lambda, and
 * it passes fixed flag constants through updateChangedFlags rather than the incoming changed
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.follow.ui.ProfileScreenAction
import app.follow.ui.ProfileScreenContent
import app.search.SearchQueryCallback
import profilemodel.Profile
import androidx.compose.animation.SharedTransitionScope

class SuggestedProfilesContent : (Composer, Int) -> Unit {
    /**
     * 0 from the first constructor, 1 from the second; invoke treats any value other than 0 as the
     * ProfileScreenContent case.
     */
    val index: Int
    /**
     * Typed List<*> because both targets take the selected profiles as a list.
     */
    val selectedProfiles: List<*>
    /**
     * Holds the suggested list for index 0 and the screen Modifier for index 1.
     */
    val suggestedProfiles: Any?
    val isLoading: Boolean
    val isRefreshing: Boolean
    val isSearchActive: Boolean
    /**
     * Holds a ScrollState for index 0 and the Profile for index 1; suggestedProfilesListState
     * holds a LazyListState or the SharedTransitionScope.
     */
    val defaultScrollState: Any?
    val suggestedProfilesListState: Any?
    val onSelect: Function<*>
    val onOpen: Function<*>
    /**
     * These two clicks have the same type in both constructors, so invoke passes them without a
     * cast.
     */
    val onSelectedProfileClick: (Any?) -> Unit
    val onSuggestedProfileClick: (Any?) -> Unit
    val onSearch: Function<*>
    val onClose: () -> Unit
    val onQueryChange: Function<*>
    val onConfirm: Function<*>
    val onBack: () -> Unit
    val onItemAction: Function<*>
    val onRetry: () -> Unit
    val onDismiss: () -> Unit
    /**
     * Holds the Modifier for index 0 and the onEvent callback for index 1.
     */
    val modifier: Any?

    constructor(
        selectedProfiles: List<*>,
        suggestedProfiles: List<*>,
        isLoading: Boolean,
        isRefreshing: Boolean,
        isSearchActive: Boolean,
        defaultScrollState: ScrollState,
        suggestedProfilesListState: LazyListState,
        onSelect: ProfileSelectionCallback,
        onOpen: () -> Unit,
        onSelectedProfileClick: (Any?) -> Unit,
        onSuggestedProfileClick: (Any?) -> Unit,
        onSearch: () -> Unit,
        onClose: () -> Unit,
        onQueryChange: SearchQueryCallback,
        onConfirm: () -> Unit,
        onBack: () -> Unit,
        onItemAction: () -> Unit,
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier,
        flags: Int,
    ) {
        // Same-named arguments go to same-named fields here; onOpen, onSearch, onConfirm and
        // onItemAction arrive as () -> Unit and are stored as Function<*>.
        index = 0
        this.selectedProfiles = selectedProfiles
        this.suggestedProfiles = suggestedProfiles
        this.isLoading = isLoading
        this.isRefreshing = isRefreshing
        this.isSearchActive = isSearchActive
        this.defaultScrollState = defaultScrollState
        this.suggestedProfilesListState = suggestedProfilesListState
        this.onSelect = onSelect
        this.onOpen = onOpen
        this.onSelectedProfileClick = onSelectedProfileClick
        this.onSuggestedProfileClick = onSuggestedProfileClick
        this.onSearch = onSearch
        this.onClose = onClose
        this.onQueryChange = onQueryChange
        this.onConfirm = onConfirm
        this.onBack = onBack
        this.onItemAction = onItemAction
        this.onRetry = onRetry
        this.onDismiss = onDismiss
        this.modifier = modifier
    }

    constructor(
        screenModifier: Modifier,
        profile: Profile,
        isLoading: Boolean,
        isRefreshing: Boolean,
        layoutValue: SharedTransitionScope,
        isSearchActive: Boolean,
        screenAction: ProfileScreenAction,
        selectedProfiles: List<*>,
        onSelectedProfileClick: (Any?) -> Unit,
        onSuggestedProfileClick: (Any?) -> Unit,
        onOpen: (Any?) -> Unit,
        onSearch: (Any?) -> Unit,
        onClose: () -> Unit,
        onQueryChange: (Any?) -> Unit,
        onConfirm: (Any?) -> Unit,
        onBack: () -> Unit,
        onItemAction: (Any?, Any?) -> Unit,
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
        onEvent: (Any?) -> Unit,
        flags: Int,
    ) {
        // Mapping for index 1: screenModifier into suggestedProfiles, profile into
        // defaultScrollState, layoutValue into suggestedProfilesListState, screenAction into
        // onSelect and onEvent into modifier; the else branch of invoke reads them back from these
        // same fields.
        index = 1
        suggestedProfiles = screenModifier
        defaultScrollState = profile
        this.isLoading = isLoading
        this.isRefreshing = isRefreshing
        suggestedProfilesListState = layoutValue
        this.isSearchActive = isSearchActive
        onSelect = screenAction
        this.selectedProfiles = selectedProfiles
        this.onSelectedProfileClick = onSelectedProfileClick
        this.onSuggestedProfileClick = onSuggestedProfileClick
        this.onOpen = onOpen
        this.onSearch = onSearch
        this.onClose = onClose
        this.onQueryChange = onQueryChange
        this.onConfirm = onConfirm
        this.onBack = onBack
        this.onItemAction = onItemAction
        this.onRetry = onRetry
        this.onDismiss = onDismiss
        modifier = onEvent
    }

    override fun invoke(composer: Composer, changed: Int) {
        val selectedProfiles = this.selectedProfiles
        val suggestedProfiles = this.suggestedProfiles
        val onSelectedProfileClick = this.onSelectedProfileClick
        val onSuggestedProfileClick = this.onSuggestedProfileClick
        // A field holding a value of the other constructor's type throws ClassCastException at
        // these casts, so the index and the field contents must come from the same constructor.
        when (index) {
            0 -> ShowProfiles(
                selectedProfiles,
                suggestedProfiles as List<*>,
                isLoading,
                isRefreshing,
                isSearchActive,
                defaultScrollState as ScrollState,
                suggestedProfilesListState as LazyListState,
                onSelect as ProfileSelectionCallback,
                onOpen as () -> Unit,
                onSelectedProfileClick,
                onSuggestedProfileClick,
                onSearch as () -> Unit,
                onClose,
                onQueryChange as SearchQueryCallback,
                onConfirm as () -> Unit,
                onBack,
                onItemAction as () -> Unit,
                onRetry,
                onDismiss,
                modifier as Modifier,
                composer,
                updateChangedFlags(73)
            )

            else -> ProfileScreenContent(
                suggestedProfiles as Modifier,
                defaultScrollState as Profile,
                isLoading,
                isRefreshing,
                suggestedProfilesListState as SharedTransitionScope,
                isSearchActive,
                onSelect as ProfileScreenAction,
                selectedProfiles,
                onSelectedProfileClick,
                onSuggestedProfileClick,
                onOpen as (Any?) -> Unit,
                onSearch as (Any?) -> Unit,
                onClose,
                onQueryChange as (Any?) -> Unit,
                onConfirm as (Any?) -> Unit,
                onBack,
                onItemAction as (Any?, Any?) -> Unit,
                onRetry,
                onDismiss,
                modifier as (Any?) -> Unit,
                composer,
                updateChangedFlags(16777217)
            )
        }
    }
}
