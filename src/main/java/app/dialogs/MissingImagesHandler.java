/*
 * Coroutine body that tells the user no images were found and collapses the folder selection
 * sheet. It runs straight through without suspending, and its result is whatever collapse returns.
 */
package app.dialogs;

import app.util2.AppContext;
import app.util2.CoroutineResults;
import app.util2.ToastUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MissingImagesHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FolderSelectionSheet dialog;

    /**
     * Only the sheet is captured. The create call below passes it into each new copy.
     */
    public MissingImagesHandler(FolderSelectionSheet folderSelectionSheet, Continuation continuation) {
        super(2, continuation);
        this.dialog = folderSelectionSheet;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MissingImagesHandler(this.dialog, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a copy bound to the given continuation, then runs it at once with Unit as the
        // resumed value.
        return ((MissingImagesHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        // Uses the application context, not the sheet's, so the toast does not depend on the sheet
        // still being attached.
        ToastUtils.makeText(AppContext.getContext(), "Images not found!").show();
        // The toast is shown first, then the sheet collapses.
        return this.dialog.collapse();
    }
}
