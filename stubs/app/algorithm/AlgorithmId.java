// Stand-in for BouncyCastle's AlgorithmIdentifier (app.algorithm.AlgorithmId) as this app's library code names it.
package app.algorithm;

public class AlgorithmId {
}
