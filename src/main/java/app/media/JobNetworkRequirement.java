/*
 * Sets on a JobInfo builder the network conditions a scheduled job needs before it can run.
 */
package app.media;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkRequirement {
    public static void applyRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest requiredNetwork) {
        builder.setRequiredNetwork(requiredNetwork);
    }
}
