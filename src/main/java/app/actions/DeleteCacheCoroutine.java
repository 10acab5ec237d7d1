/*
 * Suspend block that deletes the file held by a PdfFile and yields the Boolean from File.delete,
 * which is true only when the file was removed.
 */
package app.actions;

import app.data.PdfFile;
import app.util2.CoroutineResults;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfFile owner;

    public DeleteCacheCoroutine(PdfFile owner, Continuation c) {
        super( 2, c );
        this.owner = owner;
    }

    /**
     * Each launch gets a fresh instance bound to the given completion and keeping the same owner.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteCacheCoroutine(this.owner, continuation);
    }

    public final Object invoke(Object part1, Object part2) {
        // Runs the body at once with Unit as the resume value; there is no suspension point, so
        // this call returns the deletion result directly.
        return ((DeleteCacheCoroutine) create((CoroutineScope) part1, (Continuation) part2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.checkResult( result );

        File file = owner.getFile();
        return file.delete();
    }
}
