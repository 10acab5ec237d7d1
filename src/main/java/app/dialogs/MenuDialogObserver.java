/*
 * One-shot lifecycle observer that opens the PDF menu dialog once the watched lifecycle reaches a
 * chosen state. It fills the dialog through setters with the document URI, its password, the
 * current page and whether the history button is shown. It shows the dialog under the tag
 * "menu_dialog" and unregisters itself. Reaching ON_DESTROY first also unregisters it without
 * showing anything.
 */
package app.dialogs;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class MenuDialogObserver implements LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public final boolean loadBookmarks;
    public final String password;
    public final int page;
    public final FragmentActivity launcherActivity;
    public final Lifecycle.State targetState;
    public final Uri uri;

    public MenuDialogObserver(Lifecycle.State lifecycleState, Lifecycle lifecycle, Uri uri, String str, int i, boolean z, FragmentActivity fragmentActivity) {
        this.targetState = lifecycleState;
        this.lifecycle = lifecycle;
        this.uri = uri;
        this.password = str;
        this.page = i;
        this.loadBookmarks = z;
        this.launcherActivity = fragmentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Lifecycle.State state = event.getTargetState();
        Lifecycle lifecycle = this.lifecycle;
        // Fires on the event whose target state matches, so the dialog appears on the transition
        // into that state.
        if (state == this.targetState) {
            PdfMenuDialog pdfMenuDialog = new PdfMenuDialog();
            pdfMenuDialog.setUri(this.uri);
            pdfMenuDialog.setPassword(this.password);
            pdfMenuDialog.setCurrentPage(this.page);
            pdfMenuDialog.setHistoryBtn(this.loadBookmarks);
            pdfMenuDialog.show(this.launcherActivity.getSupportFragmentManager(), "menu_dialog");
            // Unregistering after show keeps the menu from opening again if the state is reached a
            // second time.
            lifecycle.removeObserver(this);
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
        }
    }
}
