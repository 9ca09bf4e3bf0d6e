package listeners;

/** The upload-result listener under this package's name; see app.listeners.ImageUploadListener. */
public interface ImageUploadListener extends app.listeners.ImageUploadListener {
}
