package app.social

/** Opens the invite screen of the group [groupId]: its info and the first page of people to invite. */
data class LoadGroupInfo(
    val groupId: Long,
) : SocialAction

/** The invite list is near its end: the next page of the search results, or of the people without search. */
data object SubmitSearch : SocialAction

/** The error shown has been dismissed. */
data object ResetState : SocialAction

/** [LoadGroupInfo] under the name the screen sends when it opens a group. */
typealias OpenGroupIntent = LoadGroupInfo

/**
 * [ResetState] under the name the invite screen's error message sends when it is dismissed
 * (app.social.ui.ViewModelAction kinds 0 and 1).
 */
typealias DismissIntent = ResetState

/**
 * [SubmitSearch] under the name the invite list sends near its end (app.social.ui.ViewModelAction's
 * other kinds, the list's search action).
 */
typealias ContinueIntent = SubmitSearch
