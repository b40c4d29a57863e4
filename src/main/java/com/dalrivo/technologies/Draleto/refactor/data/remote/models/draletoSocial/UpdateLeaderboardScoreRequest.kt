package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of a leaderboard score update. */
class UpdateLeaderboardScoreRequest
