// Stand-in for lifecycle's Lifecycle.Event (renamed androidx.lifecycle.m_2) as this app names it.
package androidx.lifecycle;

public enum m_2 {
}
