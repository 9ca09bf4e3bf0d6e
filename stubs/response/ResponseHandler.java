// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package response;

public interface ResponseHandler {
    void onOfferFailed(Object response);
}
