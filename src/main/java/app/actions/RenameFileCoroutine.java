package app.actions;

import app.util2.CoroutineResults;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RenameFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File source;

    public final File target;

    public RenameFileCoroutine(File source, File target, Continuation continuation) {
        super( 2, continuation );
        this.source = source;
        this.target = target;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new RenameFileCoroutine(this.source, this.target, continuation);
    }

    public final Object invoke(Object part1, Object part2) {
        return ((RenameFileCoroutine) create((CoroutineScope) part1, (Continuation) part2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.checkResult( result );

        // File.renameTo reports failure only as false, e.g. across file systems or, on some
        // platforms, when the target exists. It does not throw.
        return this.source.renameTo(this.target);
    }
}
