/*
 * Runs a follow-up step chosen by kind once a dialog closes. Only kind 5 does anything: it hands
 * the owner to a TaskRunnable of kind 5 and runs it on the caller's thread.
 */
package actions;

import app.fax.sendtab.TaskRunnable;

/**
 * Runnable run after a dialog; kind 5 follows the "email exists" alert of sign-up and sends the
 * verify code to that email (the screen then asks for it with the new password).
 */
public final class DialogAction implements Runnable {
    public final Object owner;
    public final int kind;

    public DialogAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            new TaskRunnable(owner, 5).run();
        }
    }
}
