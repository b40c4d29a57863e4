package app.meal.ui

/**
 * What the notification animation hands to its onShowing callback once it starts showing
 * (NotificationAnimator, DelayedVisibilityLambda). Guess: a bare signal that carries no data.
 */
class BodyPart
