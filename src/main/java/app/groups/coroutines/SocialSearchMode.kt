package app.groups.coroutines

/**
 * What the social search screen searches ([SocialSearchUiState.searchState]): in [SEARCH_GROUPS] the
 * query filters the user's own groups (SearchGroupsAction), otherwise it goes to the nearby-groups
 * load. Guess: [Tag], the state's default, is that other, remote search.
 */
enum class SocialSearchMode {
    Tag,
    SEARCH_GROUPS,
}
