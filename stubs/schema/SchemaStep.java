// Stand-in for the object a Room AutoCloser lambda captures, as this app names it (a cast only).
package schema;

public class SchemaStep {
}
