// Stand-in for Facebook app events' in-app billing reflection internals as this app calls them (reached only from unused library code).
package billing;

public class BillingVersionHolder {
}
