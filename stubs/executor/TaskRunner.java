// Stand-in for WorkManager's TaskExecutor as this app names it (implemented by a merged holder; no members called).
package executor;

public interface TaskRunner {
}
