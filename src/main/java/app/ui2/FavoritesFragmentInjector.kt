package app.ui2

/** Marks the component that injects FavoritesFragment. */
interface FavoritesFragmentInjector
