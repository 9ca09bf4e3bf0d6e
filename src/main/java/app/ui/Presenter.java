/*
 * Lets code that holds any binding reach its root view, for example to place it on screen.
 */
package app.ui;

import android.view.View;

/**
 * A view binding: the views of one layout, looked up once by id.
 */
public interface Presenter {
    View getRoot();
}
