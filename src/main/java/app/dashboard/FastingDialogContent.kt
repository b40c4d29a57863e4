package app.dashboard
