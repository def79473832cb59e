package lanlerel.momentum.app.data.profile.local

/**
 * Statistic keys for StatisticDb.key. Changing a value orphans counters already stored under the
 * old one.
 */
const val MESSAGE = "MESSAGE"

const val TRIPS = "TRIPS"

const val NEWS = "NEWS"

const val NOTICE = "NOTICE"
