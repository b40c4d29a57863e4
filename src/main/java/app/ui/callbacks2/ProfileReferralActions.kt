package app.ui.callbacks2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import app.notifications4.copyToClipboard
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.delay
import referral.sheet.ReferralBottomSheetFragment

// The referral card handlers of the profile screen (ProfileScreen.profileContent).

/** How long each page of the profile's referral pager stays before the next one slides in. */
private const val REFERRAL_PAGE_INTERVAL_MS = 4000L

/**
 * The referral card's copy action: puts the user's referral code (the one ReferralCodeFetchFlow
 * keeps on the user, [User.referralID]) on the clipboard and says so, as the referral sheet's copy
 * button does. Nothing happens while the user has no code yet.
 */
fun copyReferralCode(params: ComposeParams) {
    val fragment = params.fragment ?: return
    val code = params.menuSharedViewModel?.switchedData?.value?.referralID.orEmpty()
    if (code.isEmpty()) return
    val context = fragment.requireContext()
    copyToClipboard(context, code, context)
    showToast(fragment, fragment.getString(R.string.new_referral_copy))
}

/**
 * The referral card's share action: opens the referral sheet (ReferralBottomSheetFragment, source
 * "MANUAL" as the settings open it), whose share button sends the code with its label. Guess: the
 * profile shares through that sheet rather than with a text of its own.
 */
fun shareReferralCode(params: ComposeParams) {
    val fragment = params.fragment ?: return
    ReferralBottomSheetFragment().apply {
        arguments = bundleOf("ARGS_SOURCE" to "MANUAL")
    }.show(fragment.parentFragmentManager, "")
}

/**
 * Turns the profile's referral pager by itself: every [REFERRAL_PAGE_INTERVAL_MS] it slides to the
 * next page, back to the first after the last, while the user is loaded. Guess: the two pages
 * alternate for as long as the card is shown (the caller's effect ends it).
 */
suspend fun animateReferralPager(pagerState: PagerState, currentUser: State<User?>) {
    while (true) {
        delay(REFERRAL_PAGE_INTERVAL_MS)
        if (currentUser.value == null || pagerState.pageCount == 0) continue
        pagerState.animateScrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
    }
}
