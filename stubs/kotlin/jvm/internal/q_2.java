// Stand-in for Kotlin's Ref.ObjectRef (renamed) as this app calls it: a is the element.
package kotlin.jvm.internal;

public final class q_2 {
    public Object a;
}
