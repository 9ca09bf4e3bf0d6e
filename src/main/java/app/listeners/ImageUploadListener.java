package app.listeners;

/** Receives the result of a page upload (UploadCallback hands it to the Send tab). */
public interface ImageUploadListener {
}
