// Stand-in for Glide's RequestListener as this app's loads use it: told of each load's result before its target.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.CustomTarget;

public interface RequestListener<R> {
    /** Returns true when it has handled the failure, so the target is not told. */
    boolean onLoadFailed(Exception e, Object model, CustomTarget<R> target, boolean isFirstResource);

    /** Returns true when it has handled the resource, so the target is not given it. */
    boolean onResourceReady(R resource, Object model, CustomTarget<R> target, boolean isFirstResource);
}
