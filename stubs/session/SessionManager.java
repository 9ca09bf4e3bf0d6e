// Stand-in for an unidentified library's session manager (session.SessionManager) as this app's library code names it.
package session;

import base.SourceConfig;

public class SessionManager {
    public SessionManager(SourceConfig config) {
    }
}
