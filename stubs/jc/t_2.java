// Stand-in for Picasso's OkHttp3Downloader (jc.t_2) as this app calls it: loads and decodes a uri or path.
package jc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import com.bumptech.glide.RequestBuilder;

public class t_2 {
    private final Context context;

    public t_2(Context context) {
        this.context = context;
    }

    public Bitmap load(Uri uri) throws IOException {
        return RequestBuilder.decode(context, uri);
    }
}
