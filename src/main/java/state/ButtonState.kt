package state

/**
 * The state a [app.screen.StateConfigurer] fills in (Helpers.buildConfig builds a new one and hands it
 * over). Guess: its fields are whatever the configurer sets; nothing in the tree reads one yet.
 */
class ButtonState
