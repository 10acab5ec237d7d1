/*
 * Adds nothing to BarsControllerApi30; WindowBars creates it on SDK 31 and above.
 */
package app.pdf.open;

public final class BarsControllerApi31 extends BarsControllerApi30 {
    public BarsControllerApi31(int defaultOffsetDp) {
        super(defaultOffsetDp);
    }
}
