package app.feed2

/** The remembered no-argument click callback (ExpandableFabContent's InvokeAction(4, onClick)): actions.InvokeAction. */
typealias InvokeAction = actions.InvokeAction
