package app.input

/** An action a control runs when it is used; ReleaseCoroutine takes one as its optional onAction. */
interface ClickAction
