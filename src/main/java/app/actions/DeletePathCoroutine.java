/*
 * Suspend block that turns a path string into a file through FileUtilsKt.wrapPath, deletes it and
 * returns the Boolean from File.delete.
 */
package app.actions;

import app.pdf.open.FileUtilsKt;
import app.util2.CoroutineResults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeletePathCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    public DeletePathCoroutine(String path, Continuation continuation) {
        super( 2, continuation );
        this.path = path;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DeletePathCoroutine(this.path, continuation);
    }

    public final Object invoke(Object part1, Object part2) {
        // A fresh instance bound to the completion runs the body straight away with Unit; nothing
        // suspends, so this returns the delete result.
        return ((DeletePathCoroutine) create((CoroutineScope) part1, (Continuation) part2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons l = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.checkResult( result );

        // File.delete reports failure as false rather than throwing, so callers must check the
        // value.
        return FileUtilsKt.wrapPath( this.path ).getFile().delete();
    }
}
