package sheetparts

/** The sheet drag handle under the name UiLambda's custom-serving sheet calls it by (same compiled form). */
typealias SheetParts = handles.SheetHandles
