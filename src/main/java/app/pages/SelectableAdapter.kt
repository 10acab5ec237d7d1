package app.pages

import android.content.Context
import app.callback.ResultCallback
import com.easy.apps.commons.ui.RecyclerAdapter

abstract class SelectableAdapter(context: Context, val clickListener: ResultCallback) :
    RecyclerAdapter(context) {
    val selections = hashMapOf<Any?, Boolean>()

    val items: ArrayList<Any> = arrayListOf()

    /**
     * Every item passed in starts selected. Only attached holders refresh here; the others pick it
     * up on their next bind.
     */
    fun replaceAll(pathList: List<Any>) {
        items.clear()
        selections.clear()

        pathList.forEach {
            items += it
            selections[it] = true
        }
        getAttachedHolders().forEach { holder ->
            (holder as? SelectableHolder)?.refreshSelection()
        }
    }
}
