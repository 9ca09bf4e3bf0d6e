// Stand-in for Room's QueryInterceptorDatabase as this app names it (a cast only).
package database;

public class QueryRunner {
}
