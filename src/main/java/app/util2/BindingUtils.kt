package app.util2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Inflates the generated binding [clazz] through its static inflate(inflater, parent, false). */
fun inflateBinding(clazz: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
    clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as ViewBinding
