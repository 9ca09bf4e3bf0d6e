// Stand-in for Glide's Resource (resource.DataResource) as this app's library code names it.
package resource;

public interface DataResource {
    Object get();
}
