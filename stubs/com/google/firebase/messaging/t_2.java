// Stand-in for libphonenumber's MetadataSourceImpl (com.google.firebase.messaging.t_2) as this app calls it.
package com.google.firebase.messaging;

public class t_2 {
}
