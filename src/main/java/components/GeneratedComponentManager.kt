package components

/** Something that builds and holds an injection component (the app, an activity, a fragment, a service). */
interface GeneratedComponentManager<T> {
    fun generatedComponent(): T
}
