/*
 * Each variant casts receiver, argument and the incoming value to the types it needs, so a variant
 * paired with the wrong types throws ClassCastException. The secondary constructors fix the
 * variant codes 16, 13, 24, 17 and 22 and keep only some of their parameters. Most branches return
 * Unit. Variant 5 returns true, 12 returns a comparison result, and 16 returns the variable it
 * received.
 */
package app.datastore

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkerStoppedException
import com.yandex.mobile.ads.R
import hk.e2_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import app.json.gb0
import app.json.j2_2
import app.json.jx
import app.json.r20

/**
 * One function object shared by many small one-argument callbacks; [variant] selects which
 * callback runs, [receiver] and [argument] are the values it captured.
 */
class DivLambda(
    val receiver: Any?,
    val variant: Int,
    val argument: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Variant 16: receiver is the div view, and argument is the transform applied to an array
     * variable's JSON value.
     */
    constructor(divView: jg.t_2, transform: Function1<*, *>) : this(divView, 16, transform)

    /**
     * Only holder and resolver are stored; divView and view are accepted and then dropped.
     */
    constructor(holder: k3.o_2, divView: jg.t_2, resolver: ci.i, view: qg.e0_2) : this(holder, 13, resolver)

    /**
     * No branch matches 24, so this constructor always runs the else branch that measures
     * RecyclerView children.
     */
    constructor(maxSize: Ref.IntRef, measure: Function2<*, *, *>) : this(maxSize, 24, measure)

    /**
     * The state parameter is not stored; variant 17 only uses the tabs layout and the div.
     */
    constructor(tabsLayout: qg.g0, state: pg.j_2, div: r20) : this(tabsLayout, 17, div)

    constructor(variables: vf.i, callback: Function1<*, *>) : this(variables, 22, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any variant outside 0 through 23 falls into the else branch.
        return when (variant) {
            0 -> {
                val cause = value as Throwable?
                (receiver as CompletionCallback).invoke(cause)
                val actor = argument as k3.i
                (actor.d as jk.e_2<Any?>).k(false, cause)
                // Hand every message still queued to the undelivered-message handler.
                do {
                    // A result that is a jk.k_2 counts as no message, so the drain stops at the
                    // first such result or null. Each real message goes to
                    // UndeliveredMessageHandler with the same cause.
                    var message: Any? = (actor.d as jk.e_2<Any?>).c()
                    if (message is jk.k_2) {
                        message = null
                    }
                    val handled: Unit?
                    if (message != null) {
                        UndeliveredMessageHandler.INSTANCE.invoke(message, cause)
                        handled = Unit
                    } else {
                        handled = null
                    }
                } while (handled != null)
                Unit
            }
            1 -> {
                val cause = value as Throwable?
                if (cause is WorkerStoppedException) {
                    // compareAndSet stores the stop reason only while the receiver's c still holds
                    // -256, so a later reason does not overwrite an earlier one. The argument is
                    // cancelled with false in every case.
                    val reason = cause.b
                    (receiver as b3.y_2).c.compareAndSet(-256, reason)
                }
                (argument as ab.d_2).cancel(false)
                Unit
            }
            2 -> {
                value as Throwable?
                (receiver as androidx.lifecycle.t_2).removeObserver(argument as d6.c1_2)
                Unit
            }
            3 -> {
                val state = value as g3.c_2
                (receiver as e2_2).a(null)
                (argument as jk.p).h(state)
                Unit
            }
            4 -> {
                value as Throwable?
                (receiver as ik.d_2).d.removeCallbacks(argument as ab.c_2)
                Unit
            }
            5 -> {
                val div = value as pi.p1_2
                // Only pi.k1_2 divs add an item, built from B evaluated with the resolver; every
                // div still returns true.
                if (div is pi.k1_2) {
                    val item = div.c.B.a(argument as ci.i)
                    (receiver as gj.h<Any?>).addLast(item)
                }
                true
            }
            6 -> {
                val result = value as fg.l_2
                (receiver as jg.a0_2).invoke(result)
                (argument as zg.q_2).setTag(R.id.bitmap_load_references_tag, null)
                Unit
            }
            7 -> {
                val statements = value as MutableList<Any?>
                val statementKind = ji.n_2.h
                val rawJsons = argument as List<*>
                // All captured raw JSONs become one new statement of kind ji.n_2.h, appended to
                // the list.
                statements.add(ji.o_2(rawJsons, statementKind))
                Unit
            }
            8 -> {
                val stateDescription = value as String
                // The string is written onto the argument view under tag_state_description.
                s0.d0_2(R.id.tag_state_description, CharSequence::class.java, 64, 30, 2)
                    .f(argument as View, stateDescription)
                Unit
            }
            9 -> {
                val state = value as gg.f_2?
                (receiver as Ref.ObjectRef<Any?>).element = state
                if (state != null) {
                    val text = state.j()
                    val input = argument as qg.r_2
                    input.setText(text)
                    input.setSelection(state.d)
                }
                Unit
            }
            10 -> {
                val text = value as String
                val name = (receiver as Ref.ObjectRef<Any?>).element
                // Nothing is sent until the reference holds a name; after that each text is passed
                // to F together with it.
                if (name != null) {
                    (argument as jg.t_2).F(name as String, text)
                }
                Unit
            }
            11 -> {
                (value as Number).toLong()
                (receiver as mg.r1_2).b.addAll((argument as ci.d_2).f().c() as Collection<Nothing>)
                Unit
            }
            12 -> {
                val item = value as jx
                // True when the item's b, evaluated with the resolver, equals argument; a null
                // argument matches a null result.
                item.b.a(receiver as ci.i) == argument as String?
            }
            13 -> {
                val action = value as j2_2
                val handler = (receiver as k3.o_2).g as mg.f_2
                val resolver = argument as ci.i
                val urlExpression = action.d
                if (urlExpression != null) {
                    val uri = urlExpression.a(resolver) as Uri?
                    if (uri != null) {
                        // A scheme that mg.f_2.a rejects only leads to a WARNING-level call; a
                        // null URL expression or a null uri does nothing.
                        if (!mg.f_2.a(uri.scheme)) {
                            jh.a_2.a(ei.a_2.WARNING)
                        } else if (handler.d && handler.a.get() != null) {
                            throw ClassCastException()
                        }
                    }
                }
                Unit
            }
            14 -> {
                val item = value as gb0
                // The position comes from argument.a and is passed to g with the item.
                val index = (argument as gj.u_2<*>).a
                (receiver as mg.r0_2).g(index, item)
                Unit
            }
            15 -> {
                val items = value as MutableList<Any?>
                // Inserts argument at the position held by receiver; List.add throws
                // IndexOutOfBoundsException outside 0 through size.
                items.add(receiver as Int, argument)
                Unit
            }
            16 -> {
                val variable = value as bh.s_2
                val isArray = variable is bh.k_2
                val divView = receiver as jg.t_2
                // Both the non-array case and a value that is not a JSONArray are reported through
                // nf.f_2.f with the view instead of being thrown.
                if (!isArray) {
                    nf.f_2.f(divView.getView(), IllegalArgumentException("Action requires array variable"))
                } else {
                    val array = variable.b() as? JSONArray
                    if (array == null) {
                        nf.f_2.f(divView.getView(), IllegalArgumentException("Invalid variable value"))
                    } else {
                        val arrayVariable = variable as bh.k_2
                        // The transform must return a JSONArray, which then replaces the
                        // variable's value through g.
                        val newValue = (argument as (Any?) -> Any?).invoke(array) as JSONArray
                        arrayVariable.g(newValue)
                    }
                }
                variable
            }
            17 -> {
                val enabled = value as Boolean
                val divTabsAdapter = (receiver as qg.g0).getDivTabsAdapter()
                if (divTabsAdapter != null) {
                    val lastIndex = (argument as r20).q.size - 1
                    // Enabled passes an empty set, so no page is blocked. Disabled passes the set
                    // gj.j_2.a0 builds from 0 to lastIndex, and lastIndex is -1 when q is empty.
                    val pages = if (enabled) LinkedHashSet<Int>() else gj.j_2.a0(bk.g_2(0, lastIndex, 1))
                    divTabsAdapter.c.setDisabledScrollPages(pages)
                }
                Unit
            }
            18 -> {
                val longValue = (value as Number).toLong()
                (receiver as pg.j_2).l = longValue
                val divTabsAdapter = (argument as qg.g0).getDivTabsAdapter()
                if (divTabsAdapter != null) {
                    val pagerHolder = divTabsAdapter.y
                    if (pagerHolder != null) {
                        // Clamp the selected index to the Int range.
                        val high = longValue shr 31
                        val index: Int
                        if (high != 0L && high != -1L) {
                            if (longValue > 0L) {
                                index = Int.MAX_VALUE
                            } else {
                                index = Int.MIN_VALUE
                            }
                        } else {
                            index = longValue.toInt()
                        }
                        val pager: ai.u_2 = pagerHolder.b as ai.w_2
                        // The pager moves only when the index differs from its current item.
                        if (pager.getCurrentItem() != index) {
                            pager.w(index, true)
                        }
                    }
                }
                Unit
            }
            19 -> {
                val newValue = value as String
                val onChanged = (receiver as sg.k_2).m
                val entry = argument as sg.m_2
                val name = entry.b
                // Forwards entry.a, entry.b and the new string to the receiver's m callback.
                onChanged.invoke(entry.a, name, newValue)
                Unit
            }
            20 -> {
                val variable = value as bh.s_2
                val registry = receiver as sg.n_2
                val variables = registry.b
                val name = variable.a()
                // The key pairs argument with the variable's name, so the same name under another
                // argument is kept apart, while a repeated pair replaces the earlier variable. a()
                // then runs on the registry.
                variables.put(Pair(argument as String, name), variable)
                registry.a()
                Unit
            }
            21 -> {
                val variable = value as bh.s_2
                val current: Any? = variable.b()
                val lastValue = receiver as Ref.ObjectRef<Any?>
                // Compared with equals, so only a changed value is stored and passed to the
                // argument's b.
                if (lastValue.element != current) {
                    lastValue.element = current
                    (argument as vf.e_2).b(current)
                }
                Unit
            }
            22 -> {
                val variable = value as bh.s_2
                // The callback runs only while receiver.b has no entry for the variable's name.
                if ((receiver as vf.i).b.get(variable.a()) == null) {
                    (argument as (Any?) -> Any?).invoke(variable)
                }
                Unit
            }
            23 -> {
                val cause = value as Throwable?
                val completer = receiver as u.i<Any?>
                if (cause != null) {
                    // CancellationException sets d. Fields a, b and c are cleared only when there
                    // is a future and cancel(true) on its c succeeds. Other causes go to b. A null
                    // cause completes with argument.y().
                    if (cause is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.c.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.b(cause)
                    }
                } else {
                    completer.a((argument as hk.j0_2).y())
                }
                Unit
            }
            else -> {
                val view = value as RecyclerView
                var index = 0
                while (index < view.childCount) {
                    val next = index + 1
                    val child = view.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    val layoutManager = view.layoutManager
                    if (layoutManager != null) {
                        val maxSize = receiver as Ref.IntRef
                        // The running maximum starts from the value already in the reference and
                        // never decreases. A child whose RecyclerView has no layout manager is
                        // skipped, and a null child throws IndexOutOfBoundsException.
                        maxSize.element = Math.max(
                            maxSize.element,
                            ((argument as (Any?, Any?) -> Any?).invoke(layoutManager, child) as Number).toInt(),
                        )
                    }
                    index = next
                }
                Unit
            }
        }
    }
}
