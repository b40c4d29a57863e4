package pd

/** `pd.o`, the text's font-size range (min, max) in the compiled text and button forms (renamed-library-names.tsv): [app.common.FontSizeRange]. */
typealias o = app.common.FontSizeRange
