/*
 * Holds the state of SelectionPresenter.updateFavoriteState between suspensions: the saved fields,
 * the last result and the state-machine label.
 */
package app.selection;

import app.suspend.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {
    public final SelectionPresenter owner;
    public SelectionPresenter host;
    public Object savedValue;
    public boolean savedFlag;
    public Object savedResult;
    public int label;

    public SuspendStateContinuation(SelectionPresenter owner,
                                    ContinuationImpl resultContinuation) {
        super(resultContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Setting the sign bit of label before calling updateFavoriteState again marks the call as
        // a resumption carrying savedResult rather than a fresh call.
        label |= Integer.MIN_VALUE;
        return SelectionPresenter.updateFavoriteState(owner, null, false, this);
    }
}
