/*
 * Lets the user photograph a place, give it a name and description, and upload it as one multipart
 * POST with a place name and coordinates. onCreate wires the buttons and registers LocationTracker
 * for network and GPS updates. Each update refreshes the shared Constants coordinates from mGPS
 * and reverse-geocodes them into Constants.currentlocname. The camera result stores its thumbnail
 * in Constants.imgBitmap. The save button checks the name, the picture, connectivity and the place
 * name, then sendToserver starts SendLocation. SendLocation posts in the background, parses the
 * XML reply with PostHandler into Constants.posted, and onPostExecute reports the result and
 * clears the form.
 */
package com.example.odishamicromax;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.biz.odisha.tourism.R;
import com.google.android.maps.GeoPoint;
import com.selrefen.blogodisha.PostHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.SAXException;

public class Cameralatlong extends Activity {

	String datacheck;

	/**
	 * lat_past and lon_past receive the previous Constants coordinates each time LocationTracker
	 * gets an update.
	 */
	Double lat_present, lon_present, lat_past, lon_past;

	/**
	 * res_builder, stream, br and datacheck are shared with SendLocation: reply lines are read
	 * through br into res_builder, and stream wraps the joined text for the SAX parser.
	 */
	StringBuffer res_builder;

	InputStream stream;

	BufferedReader br;

	GeoPoint point_present, point_past;

	ProgressDialog prg;

	EditText nameEdit;

	EditText descEdit;

	ImageView imageD;

	RelativeLayout rr;

	/**
	 * Request code passed with the camera intent and checked in onActivityResult, so only the
	 * camera's reply sets the picture.
	 */
	private int CAMERA_REQUEST = 111;

	ImageView saveImage, snap, home, imgage;

	LocationManager locationManager;

	LocationListener locListenD;

	Location loc;

	TextView loctext;

	EditText extraEdit, enterloc, enterloc1;

	String photoString = null;

	Button done;

	Geocoder geo;

	Geocoder coder;

	int count = 0;

	Context precontext;
	/**
	 * mGPS supplies the coordinates in both getloc and LocationTracker; location manager updates
	 * only trigger a fresh reading.
	 */
	GPSTracker mGPS;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listener registered in onCreate so the location manager stops calling into a
		// destroyed activity.
		locationManager.removeUpdates(locListenD);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);

		geo = new Geocoder(this);

		nameEdit = (EditText) findViewById(R.id.name1);
		// The save button and sendToserver read this field again, so this early copy is replaced
		// before any upload.
		Constants.imgname = nameEdit.getText().toString();
		System.out.println("name" + Constants.imgname + Constants.imgdesc + Constants.s3);

		coder = new Geocoder(this);
		
		enterloc1 = (EditText) findViewById(R.id.locname);
		saveImage = (ImageView) findViewById(R.id.save1);

		snap = (ImageView) findViewById(R.id.snap1);

		home = (ImageView) findViewById(R.id.home);

		done = (Button) findViewById(R.id.done);

		loctext = (TextView) findViewById(R.id.locationtext);

		precontext = this;
		
		mGPS = new GPSTracker(this);
		
		
		rr = (RelativeLayout) findViewById(R.id.relative);
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		loc = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		locListenD = new LocationTracker();

		// Network updates are requested only when that provider is enabled; a minimum time and
		// distance of 0 delivers every change to LocationTracker.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, locListenD);
			 Log.v("network_provider","network_provider");
		}

		// loc ends up holding the last known GPS fix, which replaces the network fix read above.
		loc = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// GPS updates are requested without checking whether that provider is enabled.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
				0, locListenD);
 Log.v("gps_provider","gps_provider");
		


		
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				String s=enterloc1.getText().toString();
				// matches("") is true only for the empty string, so a field holding only spaces is
				// accepted as a place name.
				if(s.matches(""))
				{
					Toast.makeText(getApplicationContext(), "Enter the Location", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The typed name replaces any reverse-geocoded one and is what SendLocation
					// sends as loc_name.
					Constants.currentlocname=s;
					Log.v("Location",Constants.currentlocname);
				}
				
			}
		});

		

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				i.setClass(getApplicationContext(), HomeScreen.class);
				startActivity(i);

			}

		});
		snap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takeSnap();
			}

			// The camera app's reply comes back through onActivityResult with CAMERA_REQUEST.
			private void takeSnap() {
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(i, CAMERA_REQUEST);
			}
		});
		saveImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				nameEdit = (EditText) findViewById(R.id.name1);
				descEdit = (EditText) findViewById(R.id.desc1);

				Constants.imgname = nameEdit.getText().toString();

				Constants.imgdesc = descEdit.getText().toString();

				// The checks run in order (name, picture, connectivity, place name), and
				// sendToserver runs only when all of them pass.
				if (Constants.imgname.matches("")) {
					showPopUp("Enter Name", "0");
				} else if (Constants.imgBitmap == null) {
					showPopUp("Take a Snap", "0");
				}
				else {
					if(Constants.isOnline(Cameralatlong.this))
					{

					// currentlocname stays null until LocationTracker reverse-geocodes a fix or
					// the user presses done. In that case the dialog reveals the manual entry
					// field, its label and the done button instead of uploading.
					if (Constants.currentlocname==null) {

						AlertDialog alertDialog = new AlertDialog.Builder(Cameralatlong.this).create(); 
						alertDialog.setTitle("Alert");
						alertDialog.setMessage("Couldt get location please enter current location");
						alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						
							enterloc1.setText("");
							
							done.setVisibility(View.VISIBLE);
							enterloc1.setVisibility(View.VISIBLE);
							loctext.setVisibility(View.VISIBLE);
						
						}
						});

						alertDialog.show();
						
					} else
						sendToserver();
				} else

				{
					AlertDialog alertDialog = new AlertDialog.Builder(Cameralatlong.this).create(); 
					alertDialog.setTitle("Alert");
					alertDialog.setMessage("Check Internet Connection");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					
					
					
					}
					});

					alertDialog.show();
					
				}
				}
			}
		});
	}

	/**
	 * Shows msg in a dialog that only the Ok button can close; the check argument does not change
	 * the dialog.
	 */
	private void showPopUp(String msg, String check) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(precontext);
		alertbox.setMessage(msg);
		alertbox.setCancelable(false);
		
			alertbox.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							
						}
					});


		alertbox.show();
	}

	protected void sendToserver() {

		// Re-reads both fields so the upload uses the text present at the moment of sending.
		nameEdit = (EditText) findViewById(R.id.name1);
		descEdit = (EditText) findViewById(R.id.desc1);

		Constants.imgname = nameEdit.getText().toString();

		Constants.imgdesc = descEdit.getText().toString();
		
		System.out.println("name" + Constants.imgname + Constants.imgdesc);
		new SendLocation().execute();

	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.i("resultCode ", String.valueOf(resultCode));

		if (requestCode == CAMERA_REQUEST) {

			if (resultCode == RESULT_OK && data != null) {
				Log.i("resultCode ", String.valueOf(resultCode));

				if (resultCode == RESULT_OK) {
					Log.i("resultCode ", String.valueOf(resultCode));

					// The camera returns a small thumbnail bitmap in the "data" extra. It is kept
					// in Constants.imgBitmap, which the save button checks and SendLocation
					// compresses.
					Bundle extras = data.getExtras();

					Constants.imgBitmap = (Bitmap) extras.get("data");

					imgage = (ImageView) findViewById(R.id.image1);

					imgage.setImageBitmap(Constants.imgBitmap);

				}
			}
		}
	}
	
	
	

	/**
	 * Forward-geocodes the text in enterloc into up to five matches and stores the first match's
	 * coordinates in Constants. An IOException is only printed, which leaves the previous
	 * coordinates in place.
	 */
	public void address() 
    {
	
		Constants.currentlocname=enterloc.getText().toString();
		String searchRoad = Constants.currentlocname;
		try
		{
		List<Address> address = coder.getFromLocationName(searchRoad, 5);
		System.out.println("lov"+address);
		if (address == null) 
		{
		Log.d("","Latitude and longitude not found");
		} else {
		Address location = address.get(0);
		Constants.lat_present = location.getLatitude();

		Constants.lon_present = location.getLongitude();
		System.out.println("lat"+Constants.lat_present);
		System.out.println("long"+Constants.lon_present);
		}
		} catch (IOException e) 
		{
		        e.printStackTrace();
		}
    }
	
	/**
	 * Performs the same reading as LocationTracker.onLocationChanged: coordinates from mGPS, a
	 * GeoPoint in microdegrees, then a reverse geocode into a "feature,locality" name.
	 */
	public void getloc() {
		if (mGPS.canGetLocation) {
			Constants.lat_present= mGPS.getLatitude();
			Constants.lon_present = mGPS.getLongitude();
			System.out.println("lat long----"+Constants.lat_present+Constants.lon_present);
			// GeoPoint takes microdegrees: a latitude of 20.2961 becomes (int)(20.2961 * 1E6) =
			// 20296100, truncated toward zero.
			point_present = new GeoPoint(
					(int) (Constants.lat_present * 1E6),
					(int) (Constants.lon_present * 1E6));
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Unable to retrieve the address presently..",
					Toast.LENGTH_LONG);
			toast.show();
		}

		Log.v("latitude" + String.valueOf(count),
				Double.toString(Constants.lat_present));
		Log.v("longitude" + String.valueOf(count),
				Double.toString(Constants.lon_present));

		coder = new Geocoder(getApplicationContext(), Locale.getDefault());
		List<Address> addresses;

		try {
			// Only one address is requested. When none comes back, currentlocname keeps its
			// previous value; any exception is printed and ignored.
			addresses = coder.getFromLocation(Constants.lat_present, Constants.lon_present, 1);
			if (addresses.size() > 0) {

				// For example, feature name "12" and locality "Puri" give "12,Puri"; a null part
				// appears as the text null.
				Constants.currentlocname = addresses.get(0).getFeatureName()
						+ "," + addresses.get(0).getLocality();
				Log.v("Loc Name", Constants.currentlocname);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// After the default back handling, HomeScreen is started explicitly and this activity is
		// finished.
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), HomeScreen.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Runs the upload off the UI thread. onPreExecute shows prg, doInBackground does the network
	 * work and parsing, and onPostExecute dismisses prg on the UI thread.
	 */
	class SendLocation extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			PostHandler handler = new PostHandler();
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://uploads.example/app/upload_xml.php");
			res_builder = new StringBuffer();
			try {

				// BROWSER_COMPATIBLE writes the parts the way a browser form upload would. Parts
				// carrying user text use UTF-8, while PostOpr, latitude and longitude use the
				// StringBody default charset.
				MultipartEntity multipartEntity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);

				
					multipartEntity.addPart("PostOpr", new StringBody(
							"AddLocation"));

					multipartEntity.addPart("description", new StringBody(
							Constants.imgdesc, Charset.forName("UTF-8")));
					multipartEntity.addPart("image_caption", new StringBody(
							Constants.imgname, Charset.forName("UTF-8")));
					multipartEntity.addPart("loc_name", new StringBody(
							Constants.currentlocname, Charset.forName("UTF-8")));
					System.out.println("location"+Constants.currentlocname);

					multipartEntity.addPart("longitude", new StringBody(
							String.valueOf(Constants.lon_present)));

					System.out.println("lat"+Constants.lat_present);

					multipartEntity.addPart("latitude", new StringBody(
								String.valueOf(Constants.lat_present)));
					System.out.println("long"+Constants.lon_present);
					System.out.println("lat"+Constants.currentlocname);
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
				// JPEG quality 30 keeps the uploaded file small; the file is named after the
				// caption plus ".jpg".
				Constants.imgBitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
				byte[] data = bos.toByteArray();

				ByteArrayBody bab = new ByteArrayBody(data, Constants.imgname
						+ ".jpg");
				multipartEntity.addPart("upload_img", bab);

				httppost.setEntity(multipartEntity);
				Log.i("namevaluepairs", multipartEntity.toString());
				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();

				Log.v("response", entity.getContentType().getValue());
				Log.v("response",
						String.valueOf(response.getStatusLine().getStatusCode()));

				try {

					// If opening the reply throws, the exception is printed and the loop below
					// reads only while br is non-null.
					br = new BufferedReader(new InputStreamReader(
							entity.getContent()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				while (br != null && (datacheck = br.readLine()) != null) {
					res_builder.append(datacheck);

					Log.v("Data", datacheck);
				}
				// Reply lines are joined without separators and turned back into bytes with the
				// platform default charset for the parser.
				stream = new ByteArrayInputStream(res_builder.toString()
						.getBytes());
				Log.v("builder", stream.toString());
			} catch (ClientProtocolException e) {
				System.out.println("---" + e.getMessage());
			} catch (IOException e) {
				System.out.println("---" + e.getMessage());

			}

			try {
				// br is closed whether or not the request succeeded; if br is null, the resulting
				// exception is printed.
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			SAXParserFactory spfs = SAXParserFactory.newInstance();
			SAXParser sp = null;
			try {
				sp = spfs.newSAXParser();
			} catch (ParserConfigurationException e1) {

				e1.printStackTrace();
			} catch (SAXException e1) {

				e1.printStackTrace();
			}
			try {
				// stream stays null when the upload failed, and the reply then holds no Posted
				if (stream != null)
					sp.parse(stream, handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Constants.posted carries the parser's result text to onPostExecute on the UI thread.
			Constants.posted = handler.getpost().toString();
			System.out.println("toast" + Constants.posted);
			// Shutting down the connection manager releases this client's connections; each task
			// run builds a new client.
			httpclient.getConnectionManager().shutdown();
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// prg was created in onPreExecute, so it exists by the time this runs.
			prg.dismiss();
			System.out.println("toast" + Constants.posted);

			// The server answers an added location with its number in Posted
			if (Constants.posted.equals("")) {
				showPopUp("Location could not be added. Please try again.", "0");
				return;
			}

			// Clearing the fields and Constants.imgBitmap means the next save asks for a new name
			// and picture.
			descEdit.setText("");
			nameEdit.setText("");

			Constants.imgBitmap = null;

			AlertDialog alertDialog = new AlertDialog.Builder(Cameralatlong.this).create(); 
			alertDialog.setTitle("Success");
			alertDialog.setMessage("Location added successfully!");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			Intent i = new Intent();
			i.setClass(getApplicationContext(), HomeScreen.class);
			startActivity(i);
			finish();
			// currentlocname is reset only when the user confirms, so the next visit needs the
			// tracker or manual entry to supply a place name again.
			Constants.currentlocname=null;
			}
			});

			alertDialog.show();

		}

		protected void onPreExecute() {
			super.onPreExecute();
			prg = ProgressDialog.show(Cameralatlong.this, "Please Wait",
					"Sending Data");
		}
	}
	/**
	 * Treats each update only as a trigger. Coordinates come from mGPS rather than the Location
	 * passed in, the old values are kept as the past fix, and the place name is refreshed by
	 * reverse geocoding.
	 */
	public class LocationTracker implements android.location.LocationListener {

				@Override
				public void onLocationChanged(Location location)
				{
					System.out.println("LocationTracker");
					Log.v("lat and logng","lat and long");
					
				
					// Copying before overwriting keeps the previous reading in lat_past, lon_past
					// and point_past.
					lat_past=Constants.lat_present;
					lon_past=Constants.lon_present;
					point_past=point_present;
					
					// When mGPS cannot give a location, the toast shows on every update and the
					// unchanged coordinates are geocoded again.
					if (mGPS.canGetLocation) {
						Constants.lat_present= mGPS.getLatitude();
						Constants.lon_present = mGPS.getLongitude();
						System.out.println("lat long----"+Constants.lat_present+Constants.lon_present);
						point_present = new GeoPoint(
								(int) (Constants.lat_present * 1E6),
								(int) (Constants.lon_present * 1E6));
					} else {
						Toast toast = Toast.makeText(getApplicationContext(),
								"Unable to retrieve the address presently..",
								Toast.LENGTH_LONG);
						toast.show();
					}

					Log.v("latitude" + String.valueOf(count),
							Double.toString(Constants.lat_present));
					Log.v("longitude" + String.valueOf(count),
							Double.toString(Constants.lon_present));

					 Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
						List<Address> addresses;

					    try {
							addresses = gcd.getFromLocation(Constants.lat_present, Constants.lon_present, 1);
							if (addresses.size() > 0) {

								Constants.currentlocname = addresses.get(0).getFeatureName()
										+ "," + addresses.get(0).getLocality();
								Log.v("Loc Name", Constants.currentlocname);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

				}

				/**
				 * Provider on/off and status changes are ignored; updates simply stop or resume
				 * arriving.
				 */
				@Override
				public void onProviderDisabled(String provider) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {

				}
			}
	
}
