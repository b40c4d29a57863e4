package app.share.style

/**
 * Guess: the style AnimatedContentRenderer builds with no arguments and hands to ShareOptionsSection.render,
 * which reads none of it; so it holds nothing.
 */
class ShareSectionStyle
