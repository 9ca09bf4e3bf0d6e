// Stand-in for a ConstraintLayout solver internal as this app's dead library code names it: a plain declaration.
package solver;

public class DialogCallback {
}
