/*
 * Starts with a copy of every entry from the given extras, which default to the shared empty set.
 */
package extras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }
}
