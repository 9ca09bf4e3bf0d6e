// Stand-in for the Amazon Appstore SDK's prompt base class as this app's unused library code names it: a plain declaration.
package app.fax.background;

public abstract class ConnectivityAware {
}
