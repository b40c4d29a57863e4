package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.MutableState

/**
 * A post's share action in the group detail list (app.comments.ui.CommentsListContent): the share
 * data of the post goes into [shareSheetContent], the state the share sheet opens from, as the
 * readable group detail screen's `{ shareData = it }` does. [kind] is the lambda kind the compiled
 * caller passes.
 */
class ShareSheetAction(private val shareSheetContent: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(shareData: Any?) {
        (shareSheetContent as MutableState<Any?>).value = shareData
    }
}
