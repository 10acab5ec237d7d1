// Stand-in for Google Play services' pending-task tracker (an obfuscated class of
// play-services-base, which is not served): the task sources still waiting for a result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingTaskRegistry {
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks =
            Collections.synchronizedMap(new WeakHashMap<>());
}
