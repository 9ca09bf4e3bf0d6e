// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package client;

import remote.failure.RequestFailure;

public interface RetrofitClient {
    void onFailure(RequestFailure error);
}
