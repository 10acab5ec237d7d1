/*
 * Reacts to a boolean callback from the split success screen by starting MainActivity with the
 * flag 67108864 and show_created set to true. Index 0 only navigates. Any other index also opens
 * the result as a PdfFile built from the activity's resultPath. Unit is returned on both paths.
 */
package app.split2;

import android.content.Intent;

import app.data.PdfFile;

import com.easy.apps.pdfreader.activity.main.MainActivity;
import com.easy.apps.tools.split.activity.SplitSuccessActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SplitSuccessHandler implements Function1<Object, Object> {
    public final SplitSuccessActivity activity;
    public final int index;

    public SplitSuccessHandler(SplitSuccessActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // The unboxing cast throws if the argument is null or not a Boolean.
        boolean success = (boolean) p1;
        Unit finalResult = Unit.INSTANCE;
        SplitSuccessActivity instance = activity;
        final int currentId = index;
        //noinspection unused
        int i = SplitSuccessActivity.requestCode;
        switch (currentId) {
            case 0:
                instance.getClass();
                Intent intent1 = new Intent(instance, MainActivity.class);
                intent1.addFlags(67108864);
                intent1.putExtra("show_created", true);
                instance.startActivity(intent1);
                return finalResult;
            default:
                instance.getClass();
                Intent intent0 = new Intent(instance, MainActivity.class);
                intent0.addFlags(67108864);
                intent0.putExtra("show_created", true);
                instance.startActivity(intent0);
                // The PDF is opened from the split activity after MainActivity has been started,
                // using the path stored in resultPath.
                PdfFile pdfFile = new PdfFile(instance.resultPath);
                instance.openPdf(pdfFile);
                return finalResult;
        }
    }
}
