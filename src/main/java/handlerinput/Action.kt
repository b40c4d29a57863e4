package handlerinput

/** A user action passed to an ActionHandler. */
interface Action
