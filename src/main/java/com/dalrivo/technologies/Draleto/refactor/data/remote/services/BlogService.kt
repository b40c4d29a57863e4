package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.BlogApi

/**
 * The blog server's service (AppComponent.searchRepository()): it wraps [BlogApi], of which no
 * endpoint is called in this tree.
 */
class BlogService(private val blogApi: BlogApi)
