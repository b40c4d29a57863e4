package app.meal

/**
 * Whether the plan banner's hidden options are on (BannerClickListener: then the plan sheet opens
 * in place of the paywall). Stand-in: nothing in the tree turns them on, so they stay off and the
 * banner opens the paywall.
 */
object GetPriveRiaState {
    fun enableHiddenOptions(): Boolean = false
}
