/*
 * Coroutine body for RemovePasswordDialog. It rethrows a failed result, sends a local notify_all
 * broadcast through the application context, and shows the pdf_unlocked toast. create builds a new
 * instance holding the same dialog for each start, and invoke runs the body at once because it
 * never suspends.
 */
package app.dialogs;

import android.content.Context;

import app.util2.AppContext;
import app.util2.CoroutineResults;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util2.ToastUtils;

import com.easy.apps.pdfreader.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowUnlockedToastCoroutine
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final RemovePasswordDialog fragment;

  public ShowUnlockedToastCoroutine(RemovePasswordDialog fragment, Continuation completion)
  {
    super(2, completion);
    this.fragment = fragment;
  }
  
  @Override
  public final Continuation create(Object value, Continuation completion)
  {
    return new ShowUnlockedToastCoroutine(fragment, completion);
  }
  
  @Override
  public final Object invoke(Object value, Object value1)
  {
    return ((ShowUnlockedToastCoroutine)create((CoroutineScope)value, (Continuation)value1)).invokeSuspend(Unit.INSTANCE);
  }
  
  @Override
  public final Object invokeSuspend(Object $result)
  {
    CoroutineSingletons localCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineResults.throwOnFailure($result);
    // The broadcast uses the application context, so it is sent even when the dialog is detached.
    LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(new Intent("notify_all"));
    Context context = fragment.getContext();
    // Falls back to the application context when the dialog has no context, so the toast can still
    // be shown after detach.
    if (context == null) {
      context = AppContext.get();
    }
    ToastUtils.makeText(context, R.string.pdf_unlocked).show();
    return Unit.INSTANCE;
  }
}
