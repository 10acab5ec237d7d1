package holder

import androidx.lifecycle.viewmodel.CreationExtras

/** Keeps an activity's view-model creation extras while it lives; null extras mean none are held. */
class SavedStateHandleHolder {
    @JvmField
    var extras: CreationExtras? = null

    fun isInvalid(): Boolean = extras == null
}
