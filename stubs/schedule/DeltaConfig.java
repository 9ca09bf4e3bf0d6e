// Stand-in for a Google datatransport internal as this app calls it (reached only from unused library code).
package schedule;

import java.util.Set;

/** SchedulerConfig.ConfigValue. */
public class DeltaConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<?> flags;

    public DeltaConfig(long delta, long maxAllowedDelay, Set<?> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
