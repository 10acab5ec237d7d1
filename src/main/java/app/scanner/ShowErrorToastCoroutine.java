/*
 * Kotlin suspend lambda that, when run, shows an error toast on the activity of its PopupMenuState
 * host. It never suspends, so the whole body finishes in one call.
 */
package app.scanner;

import app.actions.PdfBaseActivity;

import app.util2.CoroutineResults;
import app.util2.ToastUtils;

import com.easy.apps.pdfreader.R;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine to show a toast with an error message
public final class ShowErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Captured when the lambda is created and passed on unchanged to each new instance made by
     * create.
     */
    public final PopupMenuState host;

    public ShowErrorToastCoroutine(PopupMenuState passwordDialogHost, Continuation continuation) {
        super(2, continuation);
        host = passwordDialogHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorToastCoroutine(host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, runs its body at once with Unit as
        // the resumed value, and returns Unit.
        ShowErrorToastCoroutine thisType = (ShowErrorToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        thisType.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any toast is made.
        CoroutineResults.throwIfFailure(obj);
        // Requires the host's activity to be a PdfBaseActivity. Any other activity type makes the
        // cast throw.
        ToastUtils.makeToast((PdfBaseActivity) host.getActivity(), R.string.error).show();
        return Unit.INSTANCE;
    }
}
