/*
 * Coroutine body for ConvertPdfDialog. It rethrows a failed result, logs pdf_created, starts
 * PdfSavedActivity with the file path in the path extra, and finishes the hosting activity. create
 * copies the captured dialog and path into a new instance for each start. invoke runs that copy
 * straight to completion, because nothing in the body suspends.
 */
package app.dialogs;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.util2.AppCacheUtils;
import app.util2.CoroutineResults;

import com.easy.apps.pdfreader.activity.PdfSavedActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenSavedPdfCoroutine
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final ConvertPdfDialog fragment;
  public final String pdfPath;

  public OpenSavedPdfCoroutine(ConvertPdfDialog fragment, String str, Continuation completion)
  {
    super(2, completion);
    this.fragment = fragment;
    pdfPath = str;
  }
  
  @Override
  public final Continuation create(Object value, Continuation completion)
  {
    return new OpenSavedPdfCoroutine(fragment, pdfPath, completion);
  }
  
  @Override
  public final Object invoke(Object value, Object value1)
  {
    return ((OpenSavedPdfCoroutine)create((CoroutineScope)value, (Continuation)value1)).invokeSuspend(Unit.INSTANCE);
  }
  
  @Override
  public final Object invokeSuspend(Object $result)
  {
    CoroutineSingletons localCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineResults.throwOnFailure($result);
    AppCacheUtils.logEvent("pdf_created");
    Fragment host = fragment;
    Intent localIntent = new Intent(host.getActivity(), PdfSavedActivity.class);
    localIntent.putExtra("path", pdfPath);
    // The new activity is started before finish; requireActivity throws if the dialog has already
    // lost its activity.
    host.startActivity(localIntent);
    host.requireActivity().finish();
    return Unit.INSTANCE;
  }
}
