package com.easy.apps.pdfreader;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, the host here: launches the launcher activity, follows the
 * screens it starts, prints the one shown and writes a PNG of it. Args: PNG path [PDF path].
 */
public class StartApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) System.setProperty("start.out", args[0]);
        if (args.length > 1 && !args[1].isEmpty()) System.setProperty("start.pdf", args[1]);
        Result r = JUnitCore.runClasses(StartScreen.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
