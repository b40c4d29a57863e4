package app.streak.alert

/**
 * The referral banner's touch listener: [TouchHandler], whose case 1 serves TouchableBannerFragment
 * (press clears the banner state, release opens the referral sheet).
 */
typealias BannerTouchListener = TouchHandler
