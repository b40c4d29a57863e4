package app.imageloader

import coil.EventListener

/** The image loader's listener of a request's steps (AnalyticsBridge.buildMemoryCacheKey): Coil's [EventListener]. */
typealias ImageEventListener = EventListener
