/*
 * Continuation object for a suspending call on a PageDocumentBlock. It holds the block, the last
 * resumed value and a label, and on resumption it feeds itself back into that block's invoke.
 */
package app.dialogs;

import app.pages.PageDocumentBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public PageDocumentBlock savedBlock;
    public Object result;
    public int label;
    public final PageDocumentBlock block;

    public ActionContinuation(PageDocumentBlock pageDocumentBlock, Continuation continuation) {
        super(continuation);
        this.block = pageDocumentBlock;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling back into the block, so label does not stay at
        // the plain value it held before resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, and this continuation is the one the block receives.
        return this.block.invoke(null, this);
    }
}
