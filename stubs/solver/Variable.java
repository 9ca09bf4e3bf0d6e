// Stand-in for a ConstraintLayout solver internal (SolverVariable) as this app's dead library code names it: a plain declaration.
package solver;

public class Variable {
    public float[] strengthVector = new float[9];
}
