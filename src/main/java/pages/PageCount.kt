package pages

/**
 * The page count of an endless pager (UiHelpersKt's PromoCarousel, kind 23, starts it near the middle of "a very large
 * page count", at page 1073741822). Guess: Int.MAX_VALUE, whose middle that start page is.
 */
class PageCount(val kind: Int) : () -> Int {
    override fun invoke(): Int = Int.MAX_VALUE
}
