/*
 * One-shot lifecycle observer that opens the bookmarks dialog once the watched lifecycle reaches a
 * chosen state. It is registered on a Lifecycle, checks each event's target state, shows the
 * dialog with a path and page argument, and then unregisters itself. It also unregisters on
 * ON_DESTROY, so a lifecycle that never reaches the state does not keep it.
 */
package app.dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class BookmarkDialogObserver implements LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public final int page;
    public final FragmentActivity launcherActivity;
    public final Lifecycle.State targetState;
    public final String uri;

    public BookmarkDialogObserver(Lifecycle.State lifecycleState, Lifecycle lifecycle, FragmentActivity fragmentActivity, String str, int i) {
        this.targetState = lifecycleState;
        this.lifecycle = lifecycle;
        this.launcherActivity = fragmentActivity;
        this.uri = str;
        this.page = i;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Compares the state the event moves to, not the current state, so a move into targetState
        // fires it on that transition.
        Lifecycle.State state = event.getTargetState();
        Lifecycle lifecycle = this.lifecycle;
        if (state == this.targetState) {
            BookmarksDialog bookmarksDialog = new BookmarksDialog();
            Pair[] pairArr = new Pair[2];
            // The dialog reads these arguments by the keys "path" and "page". The page is boxed as
            // an Integer in the bundle.
            pairArr[0] = new Pair("path", this.uri);
            pairArr[1] = new Pair("page", Integer.valueOf(this.page));
            bookmarksDialog.setArguments(BundleKt.bundleOf(pairArr));
            bookmarksDialog.show(this.launcherActivity.getSupportFragmentManager(), "bookmark_dialog");
            // Removing itself right after show means the dialog opens at most once, even if the
            // lifecycle later re-enters targetState.
            lifecycle.removeObserver(this);
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
        }
    }
}
