// Stand-in for an unidentified library's source factory (sources.SourceFactory) as this app's library code names it.
package sources;

public interface SourceFactory {
}
