// Stand-in for an unidentified library's source adapter (adapters.SourceAdapter) as this app's library code names it.
package adapters;

import sources.ContextSource;

public class SourceAdapter {
    public SourceAdapter(ContextSource source) {
    }
}
