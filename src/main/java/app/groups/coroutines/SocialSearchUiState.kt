package app.groups.coroutines

import androidx.annotation.StringRes
import app.groups.coroutines.SocialSearchMode as ActionButton
import com.dalrivo.technologies.Draleto.R
import group.model.Group2
import profilemodel.Profile

/**
 * State for the social search screen.
 */
data class SocialSearchUiState(
    val searchState: ActionButton = ActionButton.Tag,
    @StringRes val title: Int = R.string.group_search_title,
    val isLoading: Boolean = true,
    val isSearching: Boolean = false,
    val errorMessage: String? = null,
    val searchText: String = "",
    val isSearchMode: Boolean = false,
    val searchResults: List<GroupSearchItem> = emptyList(),
    // User's groups
    val userGroups: List<Group2> = emptyList(),
    val userGroupCursor: Int? = null,
    val isLoadingUserGroups: Boolean = false,
    // Suggested groups
    val suggestedGroups: List<Group2> = emptyList(),
    val suggestedGroupsNextCursor: Int? = null,
    val joiningGroupIds: Set<Long> = emptySet(),
    val isLoadingSuggestedGroups: Boolean = false,
    // Suggested people
    val initialLoadingSuggestedPeople: Boolean = true,
    val suggestedPeople: List<Profile> = emptyList(),
    val suggestedPeopleNextCursor: Int? = null,
    val followingProfileIds: Set<String> = emptySet(),
    val isLoadingSuggestedPeople: Boolean = false,

    val forceUpdate: Boolean = false,
    // Per-section reload requests: the search route reloads its content whenever one of them
    // changes. Nothing sets them yet.
    val refreshUserGroups: Boolean = false,
    val refreshSuggestedGroups: Boolean = false,
    val refreshSuggestedPeople: Boolean = false,
    // Set when a newly published group is opened from its create route (SwitchLambdaDispatcher).
    val isOpeningCreatedGroupAfterPublication: Boolean = false,
    /** The last load of the suggested groups failed; a new search (GroupSearcher) clears it. Guess: nothing sets it yet. */
    val suggestedLoadFailed: Boolean = false,
)
{
    /** The search results under the name the results slot reads (SlotContentLambda, social search). */
    val results: List<GroupSearchItem> get() = searchResults

    /**
     * Whether a search is running: the results slot passes it as SearchResults' isLoading
     * (SlotContentLambda). Guess: the compiled form's name for [isSearching].
     */
    val isSelecting: Boolean get() = isSearching

    /*
     * The browse sections under the names the compiled results slot reads them by (SlotContentLambda
     * type 1), in SearchScreen's order: the user's groups on top, the suggested groups in the middle,
     * the suggested people at the bottom (the slot's shared create-group callback and its join and
     * follow callbacks line up with those sections).
     */

    /** The top section's entries: the user's groups. */
    val entries: List<Group2> get() = userGroups

    /** The middle section: the suggested groups, its title and the groups being joined. */
    val middleItems: List<Group2> get() = suggestedGroups
    @get:StringRes val middleTitle: Int get() = R.string.screen_content_screen_header
    val middleState: Set<Long> get() = joiningGroupIds

    /** The bottom section: the suggested people, its title and the profiles being followed. */
    val bottomItems: List<Profile> get() = suggestedPeople
    @get:StringRes val bottomTitle: Int get() = R.string.social_search_components_people_section_title
    val bottomState: Set<String> get() = followingProfileIds
}
