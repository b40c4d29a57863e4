package com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.main

import profile.UserProfile

/**
 * What the group detail screen (app.pending.GroupDetailContent) hands to its view model's
 * onAction: the next page of posts, the end of a scroll to the top, and the top bar's members and
 * join buttons, which carry the signed-in [UserProfile] (null while it is not loaded).
 */
sealed interface GroupDetailAction {

    /** The post list was scrolled to its last post: the next page is to be loaded. */
    data object LoadMorePosts : GroupDetailAction

    /** The scroll to the top that the state asked for was done, so it is not asked again. */
    data object ScrollToTopHandled : GroupDetailAction

    /** The top bar's members button, pressed by [user]. */
    data class OpenMembers(val user: UserProfile?) : GroupDetailAction

    /** The top bar's join button, pressed by [user]. */
    data class Join(val user: UserProfile?) : GroupDetailAction
}
