package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

/**
 * BlogApi — Retrofit interface of the blog server. The app builds it and hands it to BlogService;
 * no endpoint of it is called yet.
 */
interface BlogApi
