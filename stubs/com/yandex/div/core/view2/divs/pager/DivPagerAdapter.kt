// Stand-in for DivKit's DivPagerAdapter (com.yandex.div, not served by the registry here): the
// adapter of a div pager's pages.
package com.yandex.div.core.view2.divs.pager

import androidx.recyclerview.widget.RecyclerView

abstract class DivPagerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
