package screenevents

/** An event a screen sends to its ScreenViewModel. */
interface ScreenEvent
