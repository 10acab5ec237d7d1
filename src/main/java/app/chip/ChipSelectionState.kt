/*
 * Keeps selection state in three untyped fields whose contents depend on the constructor. With bin
 * other than 3 they hold a map from id to Chip and a set of checked ids, for checking and
 * unchecking chips. With bin 3 they hold a concurrent map of key flags and two MutableLiveData:
 * toggle updates the map, then posts the selected count and any change of the single-selection
 * flag. The animation methods reuse checkedIds for a ValueAnimator, and stopAnimations treats
 * liveData as an OverScroller. Each method casts its fields, so callers must only use methods that
 * fit how the object was built.
 */
package app.chip

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import anim.AxisAnimationListener
import anim.ScaleAnimationListener
import app.util2.multiselect
import app.util2.pickMode
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ChipSelectionState {
    constructor(context: Context, autoCheckKey: String?, callback: Any?, singleSelect: Boolean, autoCheck: Boolean) {
        states = context
        checkedIds = autoCheckKey
        liveData = callback
        this.singleSelect = singleSelect
        this.autoCheck = autoCheck
    }

    constructor(bin: Int) {
        when (bin) {
            3 -> {
                states = ConcurrentHashMap<String, Boolean>()
                checkedIds = MutableLiveData<Any?>()
                liveData = MutableLiveData<Any?>()
            }
            else -> {
                states = HashMap<Int, Chip>()
                checkedIds = HashSet<Int>()
            }
        }
    }

    /**
     * Returns false for a chip that is already checked. Otherwise it unchecks the chip that
     * firstCheckedId finds, adds the new id and checks the chip. Example: with singleSelect true
     * and checked {5}, invoking with chip 7 unchecks chip 5, and the set becomes {7}.
     */
    operator fun invoke(chip: Chip): Boolean {
        val id = chip.id
        val checked = checkedIds as HashSet<Int>
        if (checked.contains(id)) return false
        // firstCheckedId gives -1 when nothing applies, so the map lookup normally finds no chip
        // and nothing is unchecked.
        val prev = firstCheckedId().let { (states as HashMap<Int, Chip>)[it] }
        if (prev != null) {
            // Passes selectionRequired = false so the previous chip is always released, even
            // though it is the only checked one.
            uncheckChip(prev, selectionRequired = false)
        }
        val added = checked.add(id)
        if (!chip.isChecked) chip.isChecked = true
        return added
    }

    constructor()

    /**
     * Walks the group's children in layout order, so the result follows that order and leaves out
     * checked ids that no child has.
     */
    fun getCheckedIds(chipGroup: ChipGroup): ArrayList<Int> {
        val checked = HashSet(checkedIds as HashSet<Int>)
        val result = ArrayList<Int>()
        for (i in 0 until chipGroup.childCount) {
            val child = chipGroup.getChildAt(i)
            if (child is Chip && checked.contains(child.id)) {
                result.add(child.id)
            }
        }
        return result
    }

    fun getCheckedKeys(): List<String> {
        val selectedFiltered = this.states as ConcurrentHashMap<String, Boolean>
        // Only keys whose flag is true are kept; their order follows the map's iteration.
        val uniqueSet = selectedFiltered.entries.filter { it.value }.associate { it.key to it.value }
        return uniqueSet.keys.toList()
    }

    fun firstCheckedId(): Int {
        if (!singleSelect) {
            return -1
        }
        val ids = checkedIds as HashSet<Int>
        // HashSet order is not defined, so if more than one id is checked, which one comes back is
        // arbitrary.
        return if (ids.isNotEmpty()) ids.first() else -1
    }

    fun setSingleSelection(enable: Boolean) {
        val changed = enable != singleSelect
        singleSelect = enable
        // In key mode, switching selection off drops every stored flag.
        if (!enable) {
            (states as ConcurrentHashMap<*, *>).clear()
        }
        // postValue delivers on the main thread later, and only real changes are posted.
        if (changed) {
            (checkedIds as MutableLiveData<Any?>).postValue(enable)
        }
    }

    fun animateOffset(from: Float, to: Float) {
        stopAnimations()
        // Replaces the checked-id set with the animator; stopAnimations first cancels any animator
        // stored there.
        checkedIds = ValueAnimator.ofFloat(from, to)
        val listener = AxisAnimationListener(this, 0)
        (checkedIds as ValueAnimator).interpolator = DecelerateInterpolator()
        (checkedIds as ValueAnimator).addUpdateListener(listener)
        (checkedIds as ValueAnimator).addListener(listener)
        (checkedIds as ValueAnimator).duration = 400
        (checkedIds as ValueAnimator).start()
    }

    /**
     * Same setup as animateOffset; only the listener's second argument differs.
     */
    fun animateSnap(from: Float, to: Float) {
        stopAnimations()
        checkedIds = ValueAnimator.ofFloat(from, to)
        val listener = AxisAnimationListener(this, 1)
        (checkedIds as ValueAnimator).interpolator = DecelerateInterpolator()
        (checkedIds as ValueAnimator).addUpdateListener(listener)
        (checkedIds as ValueAnimator).addListener(listener)
        (checkedIds as ValueAnimator).duration = 400
        (checkedIds as ValueAnimator).start()
    }

    fun animateInterpolated(from: Float, to: Float, fStart: Float, velocity: Float) {
        stopAnimations()
        // Animates from fStart to velocity, while from and to go to the listener instead.
        val valueAnimator = ValueAnimator.ofFloat(fStart, velocity)
        checkedIds = valueAnimator
        valueAnimator.interpolator = DecelerateInterpolator()
        val listener = ScaleAnimationListener(this, from, to)
        (checkedIds as ValueAnimator).addUpdateListener(listener)
        (checkedIds as ValueAnimator).addListener(listener)
        (checkedIds as ValueAnimator).duration = 400
        (checkedIds as ValueAnimator).start()
    }

    /**
     * Needs checkedIds to be null or a ValueAnimator and liveData an OverScroller, otherwise the
     * casts throw.
     */
    fun stopAnimations() {
        val current = checkedIds as ValueAnimator?
        if (current != null) {
            // cancel runs the listener's cancel and end callbacks while the field still refers to
            // this animator.
            current.cancel()
            checkedIds = null
        }
        singleSelect = false
        (liveData as OverScroller).forceFinished(true)
    }

    fun toggle(key: String) {
        val selected = this.states as ConcurrentHashMap<String, Boolean>
        val current = selected.getOrDefault(key, false)
        if (!current) {
            // Selecting a new key in pick mode without multiselect clears the others first.
            // Example: {a: true}, toggling b leaves {b: true}, and 1 is posted.
            if (pickMode && !multiselect) selected.clear()
        }
        selected[key] = !current
        // Without autoCheck, deselecting the last true key turns selection off, which also clears
        // the map.
        setSingleSelection(if (autoCheck) true else selected.values.any { it })
        val count = selected.values.count { it }
        (liveData as MutableLiveData<Any?>).postValue(count)
    }

    fun uncheckChip(chip: Chip, selectionRequired: Boolean): Boolean {
        val id = chip.id
        val checked = checkedIds as HashSet<Int>
        if (!checked.contains(id)) return false
        // With selectionRequired, the only checked chip is forced back to checked and stays in the
        // set.
        if (selectionRequired && checked.size == 1 && checked.contains(id)) {
            chip.isChecked = true
            return false
        }
        val removed = checked.remove(id)
        if (chip.isChecked) chip.isChecked = false
        return removed
    }

    // What these hold depends on the constructor used: maps, id sets, live data, an animator or a scroller.
    var states: Any? = null
    var checkedIds: Any? = null
    var liveData: Any? = null
    /**
     * Gates firstCheckedId; stopAnimations also resets it to false.
     */
    var singleSelect = false
    /**
     * When true, toggle always keeps single selection on.
     */
    var autoCheck = false
}
