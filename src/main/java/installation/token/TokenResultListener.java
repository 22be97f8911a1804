/*
 * Feeds installation state updates into a String task and returns true only when that update
 * resolved the task.
 */
package installation.token;

import com.google.android.gms.tasks.TaskCompletionSource;

import persistence.InstallationEntry;

/**
 * {@link InstallationStateListener} that completes the task with the entry's id once the entry
 * reaches status 3, 4 or 5.
 */
public final class TokenResultListener implements InstallationStateListener {

    public final TaskCompletionSource<String> taskCompletionSource;

    public TokenResultListener(TaskCompletionSource<String> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final boolean onFailure(Exception exception) {
        // Failures are not forwarded: the task is left untouched and the listener reports false.
        return false;
    }

    @Override
    public final boolean handleStateUpdate(InstallationEntry installationTokenResult) {
        if (installationTokenResult.getStatus() == 3
                || installationTokenResult.getStatus() == 4
                || installationTokenResult.getStatus() == 5) {
            // trySetResult is used, so a later matching update on a task that is already complete
            // does nothing instead of throwing.
            taskCompletionSource.trySetResult(installationTokenResult.id);
            return true;
        }
        return false;
    }
}
