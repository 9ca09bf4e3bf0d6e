// Stand-in for Glide's ResourceTranscoder (transcode.Transcoder) as this app's library code names it.
package transcode;

import decode.DecodeOptions;
import resource.DataResource;

public interface Transcoder {
    DataResource transformDrawable(DataResource toTransform, DecodeOptions options);
}
