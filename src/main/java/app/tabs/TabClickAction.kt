package app.tabs

/** What a click on a tab does (ComposableContent kind 0 runs it as the tab's `selectable` onClick). */
typealias TabClickAction = () -> Unit
