// Stand-in for the merged Runnable androidx.appcompat.view.menu.h_2 (Object, Object, listener, pending, int kind) as this
// app's unused Amazon IAP dispatch code names it; a plain declaration.
package androidx.appcompat.view.menu;

public final class h_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public h_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
