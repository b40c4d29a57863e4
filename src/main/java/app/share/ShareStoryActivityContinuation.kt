package app.share
