// Stand-in for an unidentified library interface (app.campaign.ApiService) as this app's library code names it.
package app.campaign;

import java.io.File;

public interface ApiService {
    void onFileReady(File file);
}
