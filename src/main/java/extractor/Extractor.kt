package extractor

/** `extractor.Extractor` that app.bridge.ComponentFactory's createExtractors returns and loads by class name: Media3's [androidx.media3.extractor.Extractor]. */
typealias Extractor = androidx.media3.extractor.Extractor
