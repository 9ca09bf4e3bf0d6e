// Stand-in for an Amazon IAP SDK internal as this app calls it (reached only from unused library code).
package dispatch;

public interface PendingResponse {
    void complete();
}
