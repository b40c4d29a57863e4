package unnamed

/** The string joins the plan's reply header builds (ContentLambda: "replying to" and the author's name): [mathutil.StringUtils]. */
typealias StringJoins = mathutil.StringUtils
