/*
 * Shows a Google map with a marker for each gallery location in the shared parallel arrays
 * Constants.camlat, camlongi and camlocation, then pans toward the last one. onCreate takes the
 * map from the layout's fragment, records the last valid coordinates into Constants.la and lo, and
 * calls mapview to place the markers. The pan and zoom are linked through MyCancelableCallback,
 * whose onFinish starts a zoom to level 8. Back leaves this screen for CameraGallery.
 */
package com.selrefen.blogodisha;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;
import com.example.odishamicromax.HomeScreen;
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

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MapCamera extends FragmentActivity {
	
    private MyLocationOverlay me=null;
    private GoogleMap map=null;
    private GeoPoint geo;
    MapController mc;
    ImageView home,i;
    Bitmap myBitmap;
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    String longitude,latitude;
    private OverlayItem item,item1;
    int index;
    private ViewGroup parentBubble;
    public Object viewBubble;
    String bubblename;
    LatLng latLng;



	@SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview);
        
        if (map == null) {
			
            // getMap returns the map of the fragment declared in the mapview layout.
            map= ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        }
        Log.v("Got map", "map drawn");
        
        
        
        // Before My Gallery has any location, camlat is null or holds one empty entry: no marker
        for(int i=0;Constants.camlat!=null && i<Constants.camlat.length
        		&& !Constants.camlat[i].equals("");i++)
		{
			
			
			// After the loop, Constants.la and lo hold the last pair before the first empty
			// latitude; any entries after that are ignored.
			Constants.la=Double.parseDouble(Constants.camlat[i]);
			Constants.lo=Double.parseDouble(Constants.camlongi[i]);
		
		}
		
        home=(ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {

			
			public void onClick(View arg0) {
			Intent g=new Intent();	
			g.setClass(getApplicationContext(), HomeScreen.class);
			startActivity(g);
			}
        	
        });
        
        // Converts the stored degrees to a GeoPoint via getPoint.
        geo = getPoint(Constants.la,Constants.lo);
        
       
        mapview();
       
    }
    private void mapview() {
    
    
    	// Uses the same bounds as onCreate; camlongi and camlocation are indexed in parallel with
    	// camlat and must be at least as long.
    	for(int i=0;Constants.camlat!=null && i<Constants.camlat.length
    			&& !Constants.camlat[i].equals("");i++)
		{
			
			bubblename=Constants.camlocation[i];
			System.out.println("Location"+Constants.camlocation[i]);
			
			latitude=Constants.camlat[i];
			System.out.println("latitude"+Constants.camlat[i]);
			
			longitude=Constants.camlongi[i];
			Log.v("Longitude", Constants.camlongi[i]);
			
			  double la = Double.parseDouble( latitude );
		      double lo = Double.parseDouble( longitude );
		      // Double.parseDouble throws NumberFormatException on non-numeric text.
		      latLng = new LatLng(la, lo);
				
		      map.addMarker(new MarkerOptions()
		      .position(latLng)
		      .title(bubblename)); 

		}
		// latLng stays null when no entry qualifies, so the camera moves only if a marker was
		// added; it then centers on the last marker over 2000 ms.
		if (latLng != null)
		map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 2000, MyCancelableCallback);

	}
	GoogleMap.CancelableCallback MyCancelableCallback = new GoogleMap.CancelableCallback() {

	    public void onCancel() {
	    }

	    public void onFinish() {
	        // Each finished animation starts a zoom to level 8 with this same callback.
	        map.animateCamera(CameraUpdateFactory.zoomTo(8.0f), 2000, MyCancelableCallback);

	    }
	};

	protected boolean isRouteDisplayed() {
		return false;
	}
	private GeoPoint getPoint(double lat, double lon) {
	    // GeoPoint takes microdegrees: 20.5 degrees becomes 20500000, and the int cast truncates
	    // toward zero.
	    return(new GeoPoint((int)(lat*1000000.0),(int)(lon*1000000.0)));
	  }
	 
	
	private void addBubble(GeoPoint point, int i)
	{
		
		
	}
   
	public void onBackPressed() 
	{
		// super.onBackPressed finishes this activity, after which CameraGallery is started
		// explicitly.
		super.onBackPressed();
		
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(),CameraGallery.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Holds a single item built from the given position and title; populate runs after the list is
	 * filled so that createItem and size can see it.
	 */
	class SitesOverlay extends ItemizedOverlay<OverlayItem> {
	    List<OverlayItem> items=new ArrayList<OverlayItem>();
	    
	    public SitesOverlay(Drawable marker,double lat,double lon,String bubblename) {
	      super(marker);
	      boundCenterBottom(marker);
	     	      
	      items.add(new OverlayItem(getPoint(lat, lon),bubblename,"Where you go with practice, practice, practice"));
	      populate();
	   }
	    
	    protected OverlayItem createItem(int i) {
	      return(items.get(i));
	    }
	    
	    protected boolean onTap(int i) {
	    	
	    	viewBubble=null;
	    	item = this.getItem(i);
	    	
	    	// item1 remembers the last tapped item, so tapping the same one again is skipped.
	    	if(item!=item1)
	    	{
	    	geo=item.getPoint();
			addBubble(geo,i);
	    	}
	    	
	    	item1 = item;
	    	return(true);
	      	    	  
	    }
	    
	    
		public void onTouch()
	    {
	    	
	    }

	   
	    public int size() {
	      return(items.size());
	    }
	  }
	
}
