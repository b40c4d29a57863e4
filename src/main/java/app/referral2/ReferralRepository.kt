package app.referral2

import javax.inject.Inject

/**
 * The referral store that the graph hands to the onboarding view model, which reads the friend
 * code itself ([onboarding.OnBoardingViewModel.friendCode]) and calls none of its members.
 */
class ReferralRepository @Inject constructor()
