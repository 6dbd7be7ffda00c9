package com.example.odishamicromax;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.biz.odisha.tourism.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.xml.sax.SAXException;

/**
 * Shows tourist places as markers on a Google map. onCreate takes the map from the layout's
 * fragment and starts RequestPlaces. On a background thread, that task downloads the XML at
 * Constants.mapurl, parses it with MapHand, splits the ";;"-separated results into parallel arrays
 * and downloads every marker image. Back on the UI thread, onPostExecute adds one titled marker
 * per latitude entry, pans the camera to the last one and then zooms in through
 * MyCancelableCallback. A progress dialog covers the load from onPreExecute to onPostExecute, and
 * the home button and back key both open HomeScreen.
 */
@SuppressLint("NewApi") public class Mapview extends FragmentActivity{
	
	double lonValue;
	double latValue;
	 Bitmap bitmap;
	 String[] lonarr;
	 String[] latarr;
	 String[] placename;
	 String[] placeid;
	 String pname,markerurl,lat,lon,pid;
	 
	ImageView home,route;
	String bubblename;
	ArrayList<Bitmap> bitmaps=new ArrayList<Bitmap>();
	ProgressDialog dialog;
	SitesOverlay so;
	LatLng latLng = null;
	private GoogleMap map=null;
	@SuppressWarnings("unused")
	private MyLocationOverlay me=null;
	private ViewGroup parentBubble;
	private View viewBubble;
	SAXParserFactory spf;
	SAXParser sp;
	
	 String newdatacheck;
	 MapHand maphandler;
	 LinearLayout rel;
	 String[] markerimageurl;
     Button btn;
    private GeoPoint geo;
    Timer t = new Timer();
	URL url;
	 HttpResponse response;
	 StringBuffer res_builder;
	 HttpPost httpPost;
	 HttpClient client;
	 BufferedReader newbrp = null;
	 ParsedSummaryDataSet resultlat, resultlong, resultorder, resulttitle;
	 
	public int time;
	
	private OverlayItem item;
	private OverlayItem item1;
	
	MapController controller;
	List<OverlayItem> items;
	
	String name;
	String title;
	int pos;
	
	
	/**
	 * Each return to this activity after it was stopped opens SplashActivity on top of it.
	 */
	protected void onRestart(){
		super.onRestart();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SplashActivity.class);
		startActivity(intent);
	}
	protected void onStart(){
		super.onStart();
		//Reset time
		 time=0;
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Cancelling the timer stops any tasks scheduled on it from running after the activity is
		// gone.
		t.cancel();
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmap);

        if (map == null) {
                         map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        }

        Log.v("Got map","map drawn");

        // Fields set by the task in the background are read only in onPostExecute, which runs
        // after doInBackground has finished.
        new RequestPlaces().execute();
	
	home = (ImageView) findViewById(R.id.home);
	
	home.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Starts HomeScreen without finishing this activity, unlike onBackPressed.
			t.cancel();
			Intent i = new Intent();
			i.setClass(v.getContext(), HomeScreen.class);
			startActivity(i);
		}
	});
	}
	
	/**
	 * Converts degrees to the integer microdegrees that GeoPoint stores, so 20.5 becomes 20500000.
	 * The cast truncates any further digits toward zero.
	 */
	private GeoPoint getPoint(double lat, double lon) {
		return(new GeoPoint((int)(lat*1000000.0),(int)(lon*1000000.0)));
	}
	/**
	 * Returns null when the connection or read fails. BitmapFactory also returns null when the
	 * bytes are not a decodable image, and the caller keeps such nulls.
	 */
	Bitmap getBitmapFromURL(String src) {
	    try {
	        java.net.URL url = new java.net.URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        return myBitmap;
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	public void addBubble(GeoPoint p, int flag){
}
	
	class SitesOverlay extends ItemizedOverlay<OverlayItem> {
		List<OverlayItem> items=new ArrayList<OverlayItem>();
		
		/**
		 * Holds a single item at the given position. populate() must run after items are added, so
		 * the overlay reads them through size and createItem.
		 */
		public SitesOverlay(Drawable marker, double lat, double lon, String bubblename){
			super(marker);
			// Anchors the marker image at its bottom centre, so its tip sits on the point.
			boundCenterBottom(marker);
			items.add(new OverlayItem(getPoint(lat, lon),bubblename, "Where you go with practice, practice, practice"));
			populate();
		}
		@Override
		protected OverlayItem createItem(int i) {
			return(items.get(i));
		}
		
		public void onTouch(){
		}
		
		protected boolean onTap(int i) {
			time=0;
			viewBubble=null;
			item=getItem(i);
				// item1 remembers the last tapped item, so tapping the same one twice in a row
				// calls addBubble only the first time.
				if(item!=item1){
					geo=item.getPoint();
					addBubble(geo, i);
				}
				item1=item;
			return(true);
			}
		
		public int size() {
			return(items.size());
		}
	}
	
	public class RequestPlaces extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				 URL url = new URL(Constants.mapurl);
				 spf=SAXParserFactory.newInstance();
				 sp=spf.newSAXParser();
				 InputStream is =url.openConnection().getInputStream();
				 maphandler=new MapHand();
				 sp.parse(is,maphandler);
				 is.close();
			Log.d("TAG", "finished parsing");
			
			pname = maphandler.getPlaceName().toString();
			pid= maphandler.getPlaceId().toString();
			markerurl= maphandler.getMapMarker().toString();
			lat = maphandler.getLatitude().toString();
			lon = maphandler.getLongitude().toString();
			// String.split drops trailing empty strings, so the separator after the last value
			// adds no entry: "A;;B;;" gives two elements.
			placename = pname.split(";;");
			placeid = pid.split(";;");
			markerimageurl = markerurl.split(";;");
			latarr = lat.split(";;");
			lonarr = lon.split(";;");
			Log.v("name",pname);
			Log.v("mark url",markerurl);
			Log.v("lat",lat);
			Log.v("long",lon);
			Log.v("lat",pid);
						
			// A failed download adds null, which keeps each bitmap at the same index as its URL in
			// markerimageurl.
			for(int i=0; i<markerimageurl.length;i++){
				bitmap=getBitmapFromURL(markerimageurl[i]);
				
				bitmaps.add(bitmap);
				
			}
			
			
				
			} catch (MalformedURLException e) {
				// Errors are only logged. Fields keep whatever was assigned before the failure,
				// and onPostExecute still runs and dismisses the dialog.
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}	
			
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=ProgressDialog.show(Mapview.this,"Loading....","Please Wait...");
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		
			// latarr stays null when loading or parsing failed
			if (latarr != null) {
				// The arrays are read in parallel by index, so placename and lonarr must be at
				// least as long as latarr. Every coordinate entry must also be a number that
				// Double.parseDouble accepts.
				for(int i=0; i<latarr.length; i++){
					
			bubblename=placename[i];
			latValue = Double.parseDouble(latarr[i]);
			lonValue = Double.parseDouble(lonarr[i]);
			
			latLng=new LatLng(latValue, lonValue);
		map.addMarker(new MarkerOptions().position(latLng).title(bubblename));
	        
			}
			}
			// latLng holds the last marker added and stays null when no markers were added, in which
			// case the camera is not moved.
			if (latLng != null) {
			map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 2000,    MyCancelableCallback);
			}
			dialog.dismiss();
		}
		}
	
	
	/**
	 * When the pan finishes, onFinish starts a zoom to level 8 over 2000 ms and passes this same
	 * callback again.
	 */
	GoogleMap.CancelableCallback MyCancelableCallback =  new GoogleMap.CancelableCallback() {
        public void onCancel() {
        }
        public void onFinish() {
        	map.animateCamera(CameraUpdateFactory.zoomTo(8), 2000, MyCancelableCallback);
        }

        
    };
    
	@Override
	public void onBackPressed(){
		// super.onBackPressed handles the back key first. HomeScreen is then started, and this
		// activity is finished.
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), HomeScreen.class);
		startActivity(intent);
		finish();
	}
}
