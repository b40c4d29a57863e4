package app.productlist

import app.insets.InsetsHandler

/**
 * The upload-product sheet's insets listener, as ConfiguredBottomSheetDialog (variant 9) puts it on
 * the sheet's rounded container with the sheet and kind 4: [InsetsHandler], the same (fragment, kind)
 * listener the paywall screens use, padding the container by the system bars. Guess: no other
 * insets handling for that sheet is shown.
 */
typealias InsetsListener = InsetsHandler
