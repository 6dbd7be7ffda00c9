package support;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder for tests: it names any position with the address a test gives it. */
@Implements(Geocoder.class)
public class NamingGeocoder {

	public static List<Address> addresses = new ArrayList<Address>();

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return addresses;
	}
}
