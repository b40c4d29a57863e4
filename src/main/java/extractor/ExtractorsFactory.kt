package extractor

/** `extractor.ExtractorsFactory` that app.bridge.ComponentFactory implements (createExtractors): Media3's [androidx.media3.extractor.ExtractorsFactory]. */
typealias ExtractorsFactory = androidx.media3.extractor.ExtractorsFactory
