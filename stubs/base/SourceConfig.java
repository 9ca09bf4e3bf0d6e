// Stand-in for an unidentified library's source configuration (base.SourceConfig) as this app's library code names it.
package base;

import sources.SourceFactory;

public class SourceConfig {
    public SourceConfig(SourceFactory factory) {
    }
}
