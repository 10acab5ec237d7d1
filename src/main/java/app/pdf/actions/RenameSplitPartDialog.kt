/*
 * Lets the user rename one part of a split document in a Material alert dialog built around a
 * name-editing layout. Its component manager is created lazily and looked up once on attach, and
 * its context and layout inflater are wrapped in InflaterContextWrapper. onAttach stores the host
 * as the RenameCallback, or throws if the host does not implement it, and onDetach clears it
 * again. The edit text is prefilled from oldNameState. The positive button hands the binding and
 * this dialog to ViewClickListener kind 0, which reads callback and oldNameState to apply the
 * rename.
 */
package app.pdf.actions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import actions.SwitchFactory
import app.util2.HiltViewModelFactories
import app.util2.PreconditionUtils
import app.inflater.InflaterContextWrapper
import app.util2.FragmentContextKt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import components.GeneratedComponent
import managers.FragmentComponentManager
import com.easy.apps.pdfreader.databinding.DialogNameBinding

class RenameSplitPartDialog : DialogFragment(), GeneratedComponent {

    var callback: RenameCallback? = null

    /**
     * Computed on first read and then cached, so the prefill in onCreateDialog and the later
     * lookup in the click handler use the same old name.
     */
    val oldNameState = lazy { SwitchFactory(1, this).invoke() as String }

    var contextWrapper: InflaterContextWrapper? = null

    var contextInjected: Boolean = false

    var injected: Boolean = false

    val componentLock = Any()

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Creates the wrapper at most once. It requires super.getContext() to be non-null here,
     * because the !! throws a NullPointerException otherwise.
     */
    fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = InflaterContextWrapper(super.getContext()!!, this)
            contextInjected = FragmentContextKt.isFragmentContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // The first attach passes because no wrapper exists yet; a later attach must resolve to
        // the same activity, or checkState fails with the message below.
        val sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity
        PreconditionUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureContext()
        // The injected flag is shared by both onAttach overloads, so the component lookup and cast
        // run at most once per instance.
        if (!injected) {
            injected = true
            // Component lookup fails fast when the component has the wrong type
            generatedComponent() as SplitPartRenameComponent
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    override fun getContext(): Context? {
        // Before attach, this returns null unless the context fix flag was recorded; otherwise it
        // returns the wrapper, creating it on demand.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        ensureContext()
        return contextWrapper
    }
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            generatedComponent() as SplitPartRenameComponent
        }
        // The host is kept as callback so the rename handler can reach the activity's view model;
        // a host that is not a RenameCallback makes attach fail.
        if (context is RenameCallback) {
            callback = context
        } else {
            throw ClassCastException("The activity calling RenameSplitPartDialog should implement a RenameCallback")
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cloneInContext = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater so views inflated for this dialog receive the wrapped context rather
        // than the plain one.
        return cloneInContext.cloneInContext(InflaterContextWrapper(cloneInContext, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogNameBinding.inflate(layoutInflater)
        binding.editText.setText(oldNameState.value)
        binding.cancel.setOnClickListener(ClickHandler(0, this))
        binding.positive.setOnClickListener(ViewClickListener(binding, 0, this))
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }
    override fun onDetach() {
        super.onDetach()
        // After detach the callback is null, so a late positive click falls through to the
        // unable-to-rename toast in ViewClickListener.
        callback = null
    }
}
