package coach

/**
 * What a coach chat row (ChatBubbleRow) is handed besides its own link and long-press callbacks.
 * Guess: no caller reads a member of it yet, so it holds none.
 */
interface ChatInteractions
