// Stand-in for Amazon IAP's response listener marker as this app calls it.
package s4;

public interface a_2 {
}
