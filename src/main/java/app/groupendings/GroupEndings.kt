package app.groupendings

/** Ends the three groups the reply bar opens (ContentLambda: icon box, clickable box, row): [outlines.ComposerOutlines]. */
typealias GroupEndings = outlines.ComposerOutlines
