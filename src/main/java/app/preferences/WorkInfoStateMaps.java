/*
 * Builds four int tables, one each for WorkInfo.State, BackoffPolicy, NetworkType and
 * OutOfQuotaPolicy. Each table is indexed by a constant's ordinal and holds a case number starting
 * at 1. A switch over one of these enums looks up the ordinal here and switches on the stored
 * number, so the case chosen does not depend on where the constant sits in the enum. All four
 * tables are filled in the static initializer, when the class is first loaded.
 */
package app.preferences;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

// Ordinal lookup tables used by switch statements over WorkManager enums
public abstract class WorkInfoStateMaps {
    public static final int[] $SwitchMap$b3$g0;
    public static final int[] $SwitchMap$b3$a_2;
    public static final int[] $SwitchMap$b3$a0_2;
    public static final int[] $SwitchMap$b3$f0_2;

    static {
        // Sized from values() at run time, so any constant not listed below keeps the default 0,
        // which matches no case. For example, RUNNING is stored as 2 whatever its ordinal is.
        int[] stateOrdinals = new int[WorkInfo.State.values().length];
        // Each store sits in its own try, so a constant missing from the WorkManager on the class
        // path raises NoSuchFieldError. That error is swallowed, and the remaining entries are
        // still filled.
        try {
            stateOrdinals[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[WorkInfo.State.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[WorkInfo.State.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$b3$g0 = stateOrdinals;
        int[] backoffOrdinals = new int[BackoffPolicy.values().length];
        try {
            backoffOrdinals[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffOrdinals[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$b3$a_2 = backoffOrdinals;
        int[] networkOrdinals = new int[NetworkType.values().length];
        try {
            networkOrdinals[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkOrdinals[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkOrdinals[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkOrdinals[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkOrdinals[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$b3$a0_2 = networkOrdinals;
        // Same pattern for OutOfQuotaPolicy: RUN_AS_NON_EXPEDITED_WORK_REQUEST becomes 1 and
        // DROP_WORK_REQUEST becomes 2.
        int[] quotaOrdinals = new int[OutOfQuotaPolicy.values().length];
        try {
            quotaOrdinals[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaOrdinals[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$b3$f0_2 = quotaOrdinals;
    }
}
