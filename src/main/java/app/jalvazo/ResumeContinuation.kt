package app.jalvazo
