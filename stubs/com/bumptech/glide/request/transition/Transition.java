// Stand-in for Glide's Transition as this app names it.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
