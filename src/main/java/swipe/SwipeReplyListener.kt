package swipe

/**
 * Guess: what a message row does once it is swiped far enough to reply (ui2.MultiActionLambda kind
 * 26 clears the swipe state, then calls [onReply]).
 */
class SwipeReplyListener(val onReply: () -> Unit)
