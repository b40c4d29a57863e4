package com.dalrivo.technologies.Draleto.refactor.core.bases

/**
 * Why a recipe could not be imported from a link: the site blocks reading the post at [postUrl],
 * so the app offers to open it in a web view instead.
 */
sealed class ImportRecipeFailure(message: String) : Exception(message) {
    class BlockedBySite(val postUrl: String) : ImportRecipeFailure("the site blocks reading $postUrl")
}
