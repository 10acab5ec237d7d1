/*
 * Holds a fragment's view binding, inflated in onCreateView and cleared in onDestroyView. It then
 * hands control to created from onViewCreated, where the binding is already set. The binding class
 * comes from the subclass's type argument, not from a constructor parameter.
 */
package com.easy.apps.commons.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util2.inflateBinding
import com.google.common.reflect.TypeToken

abstract class CommonFragment<VB : ViewBinding> : Fragment() {

    private var viewBinding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB
        get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resolves the binding class from the subclass's type argument
        val typeToken = object : TypeToken<VB>(javaClass) {}
        val rawType = typeToken.rawType
        val newBinding = inflateBinding(rawType, layoutInflater, container) as VB
        viewBinding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to a destroyed view hierarchy.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        created(savedInstanceState)
    }

    abstract fun created(savedInstanceState: Bundle?)

}
