// Stand-in for BouncyCastle's OriginatorInfo (app.cms.OriginatorInfo) as this app's library code names it.
package app.cms;

public class OriginatorInfo {
}
