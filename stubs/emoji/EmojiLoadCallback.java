// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback as this app calls it.
package emoji;

public abstract class EmojiLoadCallback {
    public abstract void onFailed(Throwable throwable);
}
