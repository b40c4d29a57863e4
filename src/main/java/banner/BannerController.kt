package banner

/**
 * What DatabaseFragment keeps as its bannerController (null until set). Guess: nothing in the tree
 * sets or reads it yet, so no member is written.
 */
class BannerController
