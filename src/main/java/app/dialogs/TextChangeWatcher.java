/*
 * Watches text changes, with the kind choosing the target. After each edit, kind 0 clears the
 * error on ConvertPdfDialog's input layout and kind 1 clears it on PasswordDialog's password
 * input. Kind 2 updates a SearchView as the text changes. Any other kind forwards afterTextChanged
 * to every listener of a TextChangeSource. target is cast to the type its kind expects, so a
 * mismatch throws ClassCastException on the first edit.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import app.widget.TextChangeSource;

import com.easy.apps.pdfreader.databinding.DialogConvertPdfBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher
  implements TextWatcher
{
  public final int kind;
  public final Object target;
  
  public TextChangeWatcher(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }
  
  private final void stubAfterTextChanged(Editable s) {}
  
  private final void stubTextChangedB(int start, int before, int count, CharSequence s) {}
  
  private final void stubTextChangedC(int start, int before, int count, CharSequence s) {}
  
  private final void stubTextChangedD(int start, int before, int count, CharSequence s) {}
  
  private final void stubTextChangedE(int start, int before, int count, CharSequence s) {}
  
  private final void stubTextChangedF(int start, int before, int count, CharSequence s) {}
  
  private final void stubTextChangedG(int start, int before, int count, CharSequence s) {}
  
  private final void stubTextChangedH(int start, int before, int count, CharSequence s) {}
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    switch (kind)
    {
    case 2: 
      return;
    case 1: 
      ((PasswordDialog)target).getPasswordBinding().passwordInput.setError(null);
      return;
    case 0: 
      ((DialogConvertPdfBinding)((ConvertPdfDialog)target).getBinding()).inputLayout.setError(null);
      return;
    }
    // Reached only for kinds other than 0, 1 and 2. Listeners run in list order, and each gets the
    // same Editable.
    for (Function1 listener : (ArrayList<Function1>)((TextChangeSource)target).afterTextChangedListeners) {
      listener.invoke(s);
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    switch (kind)
    {
    case 0:
    case 1:
      break;
    case 2:
      {
        SearchView sv = (SearchView)target;
        sv.b0 = sv.q.getText();
        boolean isEmpty = TextUtils.isEmpty(sv.b0);
        sv.y(!isEmpty);
        // Starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) only when W is true, P is false and
        // the text is empty; in that case v is hidden instead.
        int visibility = 8;
        if (sv.W && !sv.P && isEmpty) {
          sv.v.setVisibility(8);
          visibility = 0;
        }
        sv.x.setVisibility(visibility);
        sv.u();
        sv.x();
        // m is called only when L is set and the text differs from a0. a0 is then updated to the
        // new text whether or not m ran.
        if ((sv.L != null) && (!TextUtils.equals(s, sv.a0))) {
          sv.L.m(s.toString());
        }
        sv.a0 = s.toString();
        break;
      }
    default: 
      return;
    }
  }
}
