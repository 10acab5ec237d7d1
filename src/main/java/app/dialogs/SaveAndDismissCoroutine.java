/*
 * Coroutine body for PasswordDialog. It rethrows a failed result, posts resultBundle under the
 * dialog's request key as a fragment result, and dismisses. create copies the dialog and bundle
 * into a new instance for each start, and invoke runs it directly because nothing in the body
 * suspends.
 */
package app.dialogs;

import android.os.Bundle;

import app.util2.CoroutineResults;
import androidx.fragment.app.FragmentKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveAndDismissCoroutine
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final PasswordDialog fragment;
  public final Bundle resultBundle;

  public SaveAndDismissCoroutine(PasswordDialog fragment, Bundle bundle, Continuation completion)
  {
    super(2, completion);
    this.fragment = fragment;
    resultBundle = bundle;
  }
  
  @Override
  public final Continuation create(Object value, Continuation completion)
  {
    return new SaveAndDismissCoroutine(fragment, resultBundle, completion);
  }
  
  @Override
  public final Object invoke(Object value, Object value1)
  {
    return ((SaveAndDismissCoroutine)create((CoroutineScope)value, (Continuation)value1)).invokeSuspend(Unit.INSTANCE);
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    CoroutineSingletons localCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineResults.throwOnFailure(result);
    String key = fragment.getRequestKey();
    // The result is set before dismiss, and the bundle is passed on exactly as it was given.
    FragmentKt.setFragmentResult(fragment, key, resultBundle);
    fragment.dismiss();
    return Unit.INSTANCE;
  }
}
