package app.upgrade

/** The banner's refresh timer is a [CountdownTimerTask] (id 1). */
typealias RefreshTimer = CountdownTimerTask
