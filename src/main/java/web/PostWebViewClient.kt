package web

/**
 * `web.PostWebViewClient` of ComposeCallbackAdapter's post page (built with the page's loading state and mode 0):
 * the shared client [app.recipe.editor.BlogWebViewClient], whose mode 0 marks that compose state when the page
 * has loaded.
 */
typealias PostWebViewClient = app.recipe.editor.BlogWebViewClient
