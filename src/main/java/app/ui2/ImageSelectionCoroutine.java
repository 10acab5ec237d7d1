/*
 * Coroutine body that opens the image selection screen from a ToolsFragment. invoke builds a fresh
 * instance through create for the given completion and runs invokeSuspend at once with Unit. The
 * body has no suspension points, so it finishes in one step and invoke returns Unit.
 */
package app.ui2;

import android.content.Intent;

import kotlin.ResultKt;

import com.easy.apps.pdfreader.activity.image_select.ImageSelectionActivityITP;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ImageSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolsFragment fragment;

    public ImageSelectionCoroutine(ToolsFragment fragment, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets its own instance bound to the new completion, sharing only the fragment.
        return new ImageSelectionCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        ImageSelectionCoroutine coroutine = (ImageSelectionCoroutine) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in by the coroutine machinery is rethrown here before anything
        // is started.
        ResultKt.throwOnFailure(result);
        // Uses the fragment's activity as the launch context, so the fragment must still be
        // attached when this runs.
        fragment.startActivity(new Intent(fragment.getActivity(), ImageSelectionActivityITP.class));
        return Unit.INSTANCE;
    }
}
