package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

/**
 * DraletoEventsApiClient — Retrofit interface of the events service. The app builds it and hands
 * it to UserRepository; no endpoint of it is called yet.
 */
interface DraletoEventsApiClient
