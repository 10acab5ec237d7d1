package components

/** Older form of [GeneratedComponentManager]: an owner that hands out its component. */
interface ComponentOwner {
    fun component(): Any
}
