/*
 * One hierarchy listener serves two roles, chosen by its constructor. In mode 0 it watches the
 * splash activity's decor view; once a SplashScreenView is added, it computes that view's window
 * insets and then removes itself from the decor view. In mode 1 it keeps the chip group's
 * selection state in step with chips added to or removed from that group. It then forwards each
 * event to delegate, which is null unless set from outside.
 */
package app.splash

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.recyclerdecor.MultiPurposeHolder
import com.easy.apps.pdfreader.activity.Splash
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class HierarchyListener : ViewGroup.OnHierarchyChangeListener {
    // 0: waits for the splash screen view, 1: tracks the chips of a chip group
    val mode: Int
    val host: KeyEvent.Callback
    /**
     * In mode 0 this holds the helper, but only mode 1 forwards events to it.
     */
    var delegate: Any? = null

    constructor(helper: SplashActivityHelper, activity: Splash) {
        mode = 0
        delegate = helper
        host = activity
    }

    constructor(group: ChipGroup) {
        mode = 1
        host = group
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        val host = this.host
        when (mode) {
            0 -> {
                if (child is SplashScreenView) {
                    val flags = WindowInsets.Builder().build()
                    val cutoutBounds = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
                    if (flags === child.rootView.computeSystemWindowInsets(flags, cutoutBounds)) {
                        cutoutBounds.isEmpty
                    }
                    ((host as Splash).window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }
            else -> {
                val group = host as ChipGroup
                if (parent === group && child is Chip) {
                    // Chips are stored in c keyed by id, so a chip without one gets a generated id
                    // before it is stored.
                    if (child.id == View.NO_ID) {
                        child.id = View.generateViewId()
                    }
                    val chipSelectionState = group.i_3
                    val chip = child
                    (chipSelectionState.c as HashMap<Int, Chip>).put(chip.id, chip)
                    // A chip that arrives already checked is passed to a at once, because the
                    // listener attached below only sees later changes.
                    if (chip.isChecked) {
                        chipSelectionState.a(chip)
                    }
                    chip.setInternalOnCheckedChangeListener(MultiPurposeHolder(14, chipSelectionState))
                }
                val listener = delegate as ViewGroup.OnHierarchyChangeListener?
                if (listener != null) {
                    listener.onChildViewAdded(parent, child)
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        when (mode) {
            0 -> {
            }
            else -> {
                val group = host as ChipGroup
                if (parent === group && child is Chip) {
                    val chipSelectionState = group.i_3
                    // Removal undoes the add: the internal listener is detached, and the id is
                    // dropped from both c and d.
                    child.setInternalOnCheckedChangeListener(null)
                    (chipSelectionState.c as HashMap<Int, Chip>).remove(child.id)
                    (chipSelectionState.d as HashSet<Int>).remove(child.id)
                }
                val listener = delegate as ViewGroup.OnHierarchyChangeListener?
                if (listener != null) {
                    listener.onChildViewRemoved(parent, child)
                }
            }
        }
    }
}
