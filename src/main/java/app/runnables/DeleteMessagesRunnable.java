/*
 * Enqueues the server delete for messageId and runs the callback straight away, without waiting
 * for the reply. kind is stored but not read here.
 */
package app.runnables;

import com.syveza.fax.models.UserAccount;

import app.analytics.Tagged;
import app.billing2.ServerApi;
import app.fax.sendtab.JsonCallback;

/**
 * The confirm button of the delete dialog (kind 1): asks the server to delete the fax, then runs
 * the callback, which removes it here.
 */
public final class DeleteMessagesRunnable implements Runnable {
    public final long messageId;
    public final Tagged owner;
    public final Runnable callback;
    public final int kind;

    public DeleteMessagesRunnable(long messageId, Tagged owner, Runnable callback, int kind) {
        this.messageId = messageId;
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // enqueue returns at once. The reply goes to a JsonCallback of kind 1 for owner, wrapped
        // by ServerApi under the name deleteFax.
        ServerApi.apiService.deleteFax("YOUR_API_KEY", "android", ServerApi.accountSession.getDeviceId(),
                UserAccount.getUserToken(), UserAccount.getAccountId(), messageId)
                .enqueue(ServerApi.wrapCallback(new JsonCallback(owner, 1), "deleteFax"));
        // The callback is optional and runs whether or not the delete later succeeds on the
        // server.
        if (callback != null) {
            callback.run();
        }
    }
}
