package listcontent

/**
 * The row content of several lazy lists, picked by its last argument (3: custom servings, 4:
 * recurrent exercises, 5: a paged user list): [app.ui.itemlist.WhatsNewContentLambda], whose
 * cases read the same four captured arguments in the same order.
 */
typealias ListItemContent = app.ui.itemlist.WhatsNewContentLambda
