package F3

import androidx.health.connect.client.records.metadata.DataOrigin

typealias a_2 = DataOrigin
