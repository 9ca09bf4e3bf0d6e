// Stand-in for libphonenumber's Phonenumber.PhoneNumber (app.phone.PhoneNumber) as this app calls it.
package app.phone;

import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumber extends Phonenumber.PhoneNumber {
}
