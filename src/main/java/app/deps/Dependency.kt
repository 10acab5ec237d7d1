/*
 * Pairs a Mutex with an optional, reassignable subscriber of type k_2.
 */
package app.deps

import kotlinx.coroutines.sync.Mutex
import pb.k_2

data class Dependency(
    val mutex: Mutex,
    var subscriber: k_2? = null,
)
