// Stand-in for BouncyCastle's OriginatorInformation (app.holder.TaggedValue) as this app's library code names it.
package app.holder;

import app.cms.OriginatorInfo;

public class TaggedValue {
    public TaggedValue(OriginatorInfo originatorInfo, int kind) {
    }
}
