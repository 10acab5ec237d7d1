package components

/** A fragment that builds its component on demand. */
interface GeneratedComponent : GeneratedComponentManager<Any>
