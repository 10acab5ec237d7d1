package app.ui.tasks

import app.recyclerdecor.ImageLoader

// Waits for every job received from the channel, in order.
internal suspend fun ImageLoader.flowCollector()
{
    // Runs until jobs is exhausted; join does not throw when a job fails, so one failed job does
    // not stop the loop.
    for (job in jobs) job.join()
}
