package app.util2

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withResumed

/**
 * Asks for a runtime [permission] once [lifecycle] is resumed, unless a request is still open,
 * through a headless fragment added to [fm].
 */
suspend fun requestPermission(fm: FragmentManager, lifecycle: Lifecycle, permission: String) = lifecycle.withResumed {
    // A granted permission is answered at once by the contract, without a prompt.
    if (fm.findFragmentByTag(PermissionRequestFragment.TAG) == null) {
        fm.beginTransaction()
            .add(PermissionRequestFragment().apply { arguments = bundleOf("permission" to permission) }, PermissionRequestFragment.TAG)
            .commitNow()
    }
}

/** Shows the system permission prompt once, then removes itself. */
class PermissionRequestFragment : Fragment() {
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment's prompt is already open, so it is not asked again.
        if (savedInstanceState == null) launcher.launch(requireArguments().getString("permission"))
    }

    companion object {
        const val TAG = "permission_request"
    }
}
