package app.fax.sendtab;

/** An attach step of the Send tab that waits until the tab is attached to its activity. */
public interface PendingAttachTask extends Runnable {
}
