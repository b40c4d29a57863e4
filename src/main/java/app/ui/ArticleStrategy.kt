package app.ui

/**
 * Guess: the value of the pager state that PageLoadLambda hands through to ScrollDirectionTracker;
 * nothing in the tree reads or sets one, so it has no members.
 */
class ArticleStrategy
