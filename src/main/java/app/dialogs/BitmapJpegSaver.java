/*
 * Coroutine body that writes a Bitmap to a File as JPEG. invoke builds a fresh copy bound to the
 * given continuation and runs the body at once, without suspending. The result is the Boolean from
 * Bitmap.compress, and exceptions escape unchecked.
 */
package app.dialogs;

import android.graphics.Bitmap;

import app.util2.CoroutineResults;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapJpegSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final File file;

    public BitmapJpegSaver(Bitmap bitmap, File file, Continuation continuation) {
        // Arity 2 matches the Function2 shape of a scope plus a continuation.
        super(2, continuation);
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy reuses the same bitmap and file references, so repeated launches write the
        // same image to the same path.
        return new BitmapJpegSaver(this.bitmap, this.file, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapJpegSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The resumed value is checked before any file is touched.
            CoroutineResults.throwOnFailure(obj);
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // try-with-resources closes the stream whether compress succeeds or throws, so the
            // file handle is released on every path.
            try (FileOutputStream fileOutputStream = new FileOutputStream(this.file)) {
                // Quality 50 sits in the middle of the 0 to 100 JPEG quality scale. compress
                // returns false if the bitmap could not be written.
                return this.bitmap.compress(compressFormat, 50, fileOutputStream);
            }
        } catch (Throwable th) {
            // IO failures such as a missing directory reach the caller as the original exception
            // and are not wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that declares none. The
        // RuntimeException return type is only there so callers can write throw.
        throw (T) thrown;
    }
}
