// Stand-in for Picasso (jc.w_2) as this app calls it: m the shared instance, l the main-thread handler, c context,
// e memory cache, f stats, j indicators, k logging; a(view) cancels the view's request, c(action) queues one.
package jc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;

public class w_2 {
    public static volatile w_2 m;
    public static final Handler l = new Handler(Looper.getMainLooper());
    public final Context c;
    public final w5.i_2 e;
    public final f0_2 f;
    public boolean j;
    public boolean k;
    private final i_2 dispatcher;
    private final WeakHashMap<ImageView, l_2> targets = new WeakHashMap<>();

    public w_2(Context context, i_2 dispatcher, w5.i_2 cache, androidx.work.o_2 transformer, f0_2 stats) {
        this.c = context;
        this.dispatcher = dispatcher;
        this.e = cache;
        this.f = stats;
    }

    public void a(ImageView target) {
        targets.remove(target);
    }

    public void c(l_2 action) {
        targets.put(action.target, action);
        dispatcher.submit(action);
    }

    void complete(l_2 action, Bitmap bitmap) {
        if (targets.get(action.target) != action) {
            return;
        }
        targets.remove(action.target);
        if (bitmap != null) {
            x_2.a(action.target, c, bitmap, 2, false, j);
        }
    }
}
