/*
 * Suspend block that receives a ProgressInfo and passes it, together with the crop activity, to
 * ProgressLineDialog.Companion.updateProgress.
 */
package app.actions;

import app.pdf.scan.ProgressInfo;
import app.util2.CoroutineResults;

import com.easy.apps.commons.ui.dialogs.ProgressLineDialog;
import com.easy.apps.pdfreader.activity.ImageCropActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageCropActivity activity;
    /**
     * Set only by create to the value the block was called with; invokeSuspend casts it back to
     * ProgressInfo.
     */
    public Object progress;

    public UpdateProgressCoroutine(ImageCropActivity args, Continuation c) {
        super( 2, c );
        this.activity = args;
    }

    public final Continuation create(Object obj, Continuation completion) {
        UpdateProgressCoroutine UpdateProgressCoroutine2 = new UpdateProgressCoroutine(activity, completion);
        // Copying the argument onto the new instance is how the value reaches invokeSuspend, which
        // takes only the resume result.
        UpdateProgressCoroutine2.progress = obj;
        return UpdateProgressCoroutine2;
    }

    public final Object invoke(Object part1, Object part2) {
        // The first argument must be a ProgressInfo or the cast throws; the body runs at once and
        // Unit is returned whatever it yields.
        UpdateProgressCoroutine coroutine = (UpdateProgressCoroutine) create((ProgressInfo) part1, (Continuation) part2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.checkResult( result );

        ProgressInfo progressInfo = (ProgressInfo) this.progress;
        ProgressLineDialog.Companion.updateProgress( activity, progressInfo );
        return Unit.INSTANCE;
    }
}
