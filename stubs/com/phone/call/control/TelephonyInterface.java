// Stand-in for the phone's hidden telephony service interface (ITelephony), which apps reach only by reflection.
// The system's object never implements this stand-in, so the cast in CallScreenView fails and is caught, as written.
package com.phone.call.control;

public interface TelephonyInterface {

	boolean prepareCall();

	boolean handleCall();
}
