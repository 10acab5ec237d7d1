// Stand-in for DivKit's FixedPageSizeProvider (com.yandex.div, not served by the registry here): the
// page and neighbour sizes of a pager whose pages have a fixed size.
package com.yandex.div.core.view2.divs.pager

interface FixedPageSizeProvider {
    val itemSize: Float
    val neighbourSize: Float
    val hasOffScreenPages: Boolean
}
