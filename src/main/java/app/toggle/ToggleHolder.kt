package app.toggle

/** Something with an on/off switch that the assistant's callbacks set (guess: only [enabled] is read or written). */
interface ToggleHolder {
    var enabled: Boolean
}
