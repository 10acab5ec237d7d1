package notification

object NotificationIds {
    /** The id the new-file notification is posted under. */
    const val id = 1111
}
