package state

/**
 * The remembered callback that writes the value it is given into a state (the database calendar's
 * header, kind 11, writes into its errorLog state): [statecallbacks.StateUpdater].
 */
typealias StateUpdater = statecallbacks.StateUpdater
