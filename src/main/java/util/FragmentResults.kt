package util

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Listens for results sent under [key] to the activity's fragment manager while this fragment lives; a newer listener on the key replaces the older. */
fun Fragment.listenForResult(key: String, listener: (String, Bundle) -> Unit) =
    requireActivity().supportFragmentManager.setFragmentResultListener(key, this) { k, b -> listener(k, b) }
