/*
 * Holds the shared throttle state: the minimum gap and the last run time, which starts at 0.
 */
package app.pdf.open;

public abstract class Throttle {
    public final int intervalMillis;
    public long lastRunTime;

    public Throttle(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
