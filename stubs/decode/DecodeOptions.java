// Stand-in for Glide's Options as a decoder parameter (decode.DecodeOptions) as this app's library code names it.
package decode;

public class DecodeOptions {
}
