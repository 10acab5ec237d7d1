package app.bookmarks;

import android.content.Context;

import app.util2.AppContext;
import app.util2.CoroutineResults;
import app.util2.ToastUtils;

import com.easy.apps.pdfreader.R;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine to show a toast message indicating that a page has been added to bookmarks
public final class ShowBookmarkToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

    public final BookmarksFragment fragment;

    /**
     * The fragment is held only so its context can be used for the toast.
     */
    public ShowBookmarkToastCoroutine(BookmarksFragment fragment, Continuation continuation)
    {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new ShowBookmarkToastCoroutine(fragment, continuation);
    }

    // Invokes the coroutine to show a toast message
    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // The body never suspends, so Unit comes back only after the toast has been shown.
        ShowBookmarkToastCoroutine showBookmarkToastCoroutine = (ShowBookmarkToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showBookmarkToastCoroutine.invokeSuspend(unit);
        return unit;
    }

    // Shows the toast message, falling back to the application context, and returns the result
    @Override
    public final Object invokeSuspend(Object obj)
    {
        Context context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwIfFailure(obj);
        // If the fragment has no context, for instance after it detaches, the application context
        // is used so the toast still appears.
        context = fragment.getContext();
        if (context == null)
        {
            context = AppContext.get();
        }
        ToastUtils.makeToast(context, R.string.page_is_added_to_bookmarks).show();
        return Unit.INSTANCE;
    }
}
