package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Messages of a conversation newer than a given one. */
class SyncMessagesResponse
