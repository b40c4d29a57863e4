package handlers

/** The actions of a paywall screen that ActionTextHandler forwards its text to; guess: an interface with the one member callers use. */
interface ScreenActions {
    fun onText(text: String)
}
