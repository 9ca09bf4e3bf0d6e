// Stand-in for an unidentified library's context source (sources.ContextSource) as this app's library code names it.
package sources;

import android.content.Context;

public class ContextSource {
    public ContextSource(Context context) {
    }
}
