// Stand-in for DivKit's DivPagerPaddingsHolder (com.yandex.div, not served by the registry here): a
// pager's paddings along its scroll axis, in pixels.
package com.yandex.div.core.view2.divs.pager

class DivPagerPaddingsHolder(val start: Float, val end: Float)
