// Stand-in for DivKit's DateTime (com.yandex.div, not served by the registry here): a UTC timestamp
// with its time zone.
package com.yandex.div.evaluable.types

import java.util.TimeZone

data class DateTime(val timestampUtc: Long, val timezone: TimeZone)
