package wheels

/**
 * The wheel adapter whose rows report their width to a [ui.onboarding.SizeSelectionListener]
 * (BannerPostRunnable kind 26): the bottom sheets' wheel, [ui.onboarding.SheetWheelAdapter].
 */
typealias SimpleWheelAdapter = ui.onboarding.SheetWheelAdapter
