/*
 * Coroutine body that hands a list of images to the FolderAdapter of a FolderSelectionSheet. It
 * runs straight through without suspending, and invoke always returns Unit whatever the body
 * returns.
 */
package app.dialogs;

import app.pages.FolderAdapter;
import app.util2.CoroutineResults;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList images;
    public final FolderSelectionSheet dialog;

    public SubmitTask(FolderSelectionSheet folderSelectionSheet, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.dialog = folderSelectionSheet;
        this.images = arrayList;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new copy gets the same list reference, not a copy of its contents.
        ArrayList arrayList = this.images;
        FolderSelectionSheet folderSelectionSheet = this.dialog;
        return new SubmitTask(folderSelectionSheet, arrayList, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SubmitTask submitTask = (SubmitTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, so callers always see Unit from invoke.
        submitTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        ((FolderAdapter) this.dialog.getAdapter().getValue()).submit(this.images);
        return Unit.INSTANCE;
    }
}
