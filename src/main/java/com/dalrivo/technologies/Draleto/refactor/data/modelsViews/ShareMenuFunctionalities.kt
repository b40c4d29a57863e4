package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.view.View
import androidx.fragment.app.Fragment

/**
 * What the share menu works with: the view it opens at, the view captured as the shared image,
 * the actions that hide and show again the views left out of the capture, and what each share
 * target (Instagram, TikTok, Facebook stories, a plain image) does once the image was sent.
 * The meal photo menu uses the same holder with its own photo actions.
 */
class ShareMenuFunctionalities(
    val viewToShowPopup: View,
    viewToShare: View,
    val setInvisibleViewsToTakeScreenshot: () -> Unit = {},
    val setVisibleViewsAfterTakeScreenshot: () -> Unit = {},
    val shareToInstagram: () -> Unit = {},
    val shareToTiktok: () -> Unit = {},
    val shareToFacebook: () -> Unit = {},
    val shareLikeImage: () -> Unit = {},
    val packageName: String? = null,
    val activityClassName: String? = null,
    val isSharingFromDialog: Boolean = false,
    val onEditMeal: (Fragment) -> Unit = {},
    val onDeletePhoto: (Fragment) -> Unit = {},
    val onReplacePhoto: (Fragment) -> Unit = {},
    val onModifyPhoto: (Fragment) -> Unit = {},
    val onNoAddAnotherMeal: (Fragment) -> Unit = {},
    val onViewMealDetail: (Fragment) -> Unit = {},
    val activityName: String? = null,
    val isRecipe: Boolean = false,
    /** Whether the saved screenshot carries the app's logo. */
    val showDefaultLogoDraleto: Boolean = true
) {
    private var shareView: View = viewToShare

    /** The view whose screenshot is shared; a screen may swap it before the menu opens. */
    val viewToShare: View get() = shareView

    fun setViewToShare(view: View) {
        shareView = view
    }

    /** The activity that TikTok's share returns to. */
    val activityPath: String? get() = activityClassName ?: activityName
}
