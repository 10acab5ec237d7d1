/*
 * Click handler for the tool entries of a ToolsFragment, where mode picks the tool. Each branch
 * logs a click event, then posts an empty fragment result under open_file or open_scanner, starts
 * one of the select, merge or paywall activities, or, for mode 4, launches a job on the fragment's
 * lifecycle scope.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;

import app.util2.AppCacheUtils;
import androidx.fragment.app.FragmentKt;

import com.easy.apps.pdfreader.activity.PaywallActivity;
import com.easy.apps.pdfreader.activity.select.LockPdfSelectActivity;
import com.easy.apps.pdfreader.activity.select.PrintPdfSelectActivity;
import com.easy.apps.pdfreader.activity.select.UnlockPdfSelectActivity;
import com.easy.apps.tools.merge.MergeActivity;
import com.easy.apps.tools.split.activity.SplitFileSelectActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ToolClickListener implements View.OnClickListener {

    public final ToolsFragment fragment;
    /**
     * 0 file manager, 1 manage_pdf, 2 split, 3 merge, 4 itp, 5 scanner, 6 print, 7 lock; any other
     * value unlock.
     */
    public final int mode;

    public ToolClickListener(ToolsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AppCacheUtils.logEvent("click_tool_file_manager");
                // The empty bundle goes to the listener registered for open_file on the parent
                // fragment manager; this fragment opens nothing itself.
                FragmentKt.setFragmentResult(fragment, "open_file", BundleKt.bundleOf());
                return;
            case 1:
                AppCacheUtils.logEvent("click_tool_manage_pdf");
                // Activity launches use getActivity() as the context, so they need the fragment
                // attached.
                fragment.startActivity(new Intent(fragment.getActivity(), PaywallActivity.class));
                return;
            case 2:
                AppCacheUtils.logEvent("click_tool_split_pdf");
                fragment.startActivity(new Intent(fragment.getActivity(), SplitFileSelectActivity.class));
                return;
            case 3:
                AppCacheUtils.logEvent("click_tool_merge_pdf");
                fragment.startActivity(new Intent(fragment.getActivity(), MergeActivity.class));
                return;
            case 4:
                AppCacheUtils.logEvent("click_tool_itp");
                // ClearCacheJob runs on the IO dispatcher inside the fragment's lifecycle scope,
                // so it is cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> ClearCacheJobKt.ClearCacheJob(fragment, continuation));
                return;
            case 5:
                AppCacheUtils.logEvent("click_tool_scanner");
                // Like open_file, the scanner is opened by whichever listener holds the
                // open_scanner key, not here.
                FragmentKt.setFragmentResult(fragment, "open_scanner", BundleKt.bundleOf());
                return;
            case 6:
                AppCacheUtils.logEvent("click_tool_print_pdf");
                fragment.startActivity(new Intent(fragment.getActivity(), PrintPdfSelectActivity.class));
                return;
            case 7:
                AppCacheUtils.logEvent("click_tool_lock_pdf");
                fragment.startActivity(new Intent(fragment.getActivity(), LockPdfSelectActivity.class));
                return;
            default:
                AppCacheUtils.logEvent("click_tool_unlock_pdf");
                fragment.startActivity(new Intent(fragment.getActivity(), UnlockPdfSelectActivity.class));
        }
    }
}
