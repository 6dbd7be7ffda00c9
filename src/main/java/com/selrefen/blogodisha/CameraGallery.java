/*
 * Shows a horizontal gallery of location photos, with the name and description of the one picked.
 * The data lives in static fields of Constants. If Constants.cambitmaps already has bitmaps, the
 * gallery is bound at once. Otherwise RequestLocations downloads the location list XML in the
 * background, splits each ";;"-separated field into a Constants array and fetches one bitmap per
 * image URL, and then binds the gallery on the UI thread. A tap on a thumbnail reads the bitmap,
 * name and description at the same index.
 */
package com.selrefen.blogodisha;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;
import com.example.odishamicromax.HomeScreen;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CameraGallery extends Activity {

	Gallery gallery;
	ImageAdapter imageAdapter;
	ImageView pic, home, map1;
	TextView name, desc;
	/**
	 * Opened in RequestLocations.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog prg;

	Bitmap bitmap;

	/**
	 * Raw ";;"-separated strings read from the handler in doInBackground, before they are split
	 * into the Constants arrays.
	 */
	String imgdsc, imgname, imgurl, lat, longi, location, numlocation;
	URL url;
	/**
	 * Response stream of the location list; onPostExecute treats a null value as a failed
	 * download.
	 */
	InputStream is;
	MyGalleryHandler mygalleryhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mygallery);
		gallery = (Gallery) findViewById(R.id.gallery);
		pic = (ImageView) findViewById(R.id.picture);

		name = (TextView) findViewById(R.id.camname);
		desc = (TextView) findViewById(R.id.camdesc);
		imageAdapter = new ImageAdapter(this);
		map1 = (ImageView) findViewById(R.id.mapview);
		home = (ImageView) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent g= new Intent();
				 g.setClass(getApplicationContext(), HomeScreen.class);
				 startActivity(g);
			}
		});
		map1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent g = new Intent();
				g.setClass(getApplicationContext(), MapCamera.class);
				startActivity(g);
			}
		});

		// Bitmaps already in the static list are reused, so the download runs only while
		// Constants.cambitmaps is empty.
		if (Constants.cambitmaps.size() > 0) {

			list();

		}

		else {
			new RequestLocations().execute();
		}

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ImageView imageView = (ImageView) findViewById(R.id.picture);

				// One position indexes cambitmaps, camimgname and camimgdesc alike, so the three
				// must keep the same order and be at least as long as the gallery.
				imageView.setImageBitmap(Constants.cambitmaps.get(position));
				name.setText(Constants.camimgname[position]);
				desc.setText(Constants.camimgdesc[position]);

			}
		});

	}

	/**
	 * The adapter's count comes from Constants.cambitmaps, so bind it only once the bitmaps are in
	 * place, either cached or just downloaded.
	 */
	public void list() {

		gallery.setAdapter(imageAdapter);

	}

	/**
	 * Adapter over the shared Constants.cambitmaps list. Item and id are both the position itself,
	 * and each call builds a new ImageView instead of reusing convertView.
	 */
	class ImageAdapter extends BaseAdapter {
		int imageBackground;
		Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return Constants.cambitmaps.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView i = new ImageView(mContext);
			// Each thumbnail is fixed at 200 by 120 pixels, whatever the bitmap's own size.
			i.setLayoutParams(new Gallery.LayoutParams(200, 120));

			i.setImageBitmap(Constants.cambitmaps.get(position));

			return i;
		}

	}

	/**
	 * After the default back handling, explicitly starts HomeScreen and finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), HomeScreen.class);
		startActivity(intent);
		finish();
	}

	/**
	 * onPreExecute shows the progress dialog, doInBackground fills the Constants arrays and
	 * cambitmaps off the UI thread, and onPostExecute, back on the UI thread, binds the gallery
	 * and reports a failed download.
	 */
	class RequestLocations extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Runs before the failure check, so the gallery is bound to whatever cambitmaps holds
			// even when the download failed.
			list();
			prg.dismiss();
			if (is == null) {
				AlertDialog alertDialog = new AlertDialog.Builder(CameraGallery.this).create();
				alertDialog.setTitle("Alert");
				alertDialog.setMessage("The locations could not be downloaded. Please try again.");
				// The button's listener is empty, so OK only closes the dialog and the user stays
				// on this screen.
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alertDialog.show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prg = ProgressDialog.show(CameraGallery.this, "Please wait",
					"Processing");
		}

		@Override
		protected Void doInBackground(Void... params) {

			mygalleryhandler = new MyGalleryHandler();

			// If the request fails, "is" stays null, nothing is parsed or added, and onPostExecute
			// says so.
			try {
				url = new URL(
						"http://webservice.example/odisha/odisha_xml.php?GetOpr=GetLocationList");

				URLConnection connection;
				connection = url.openConnection();

				is = connection.getInputStream();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			SAXParserFactory spf = SAXParserFactory.newInstance();

			// keep the parser from resolving external entities
			try {
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}

			SAXParser sp = null;

			try {
				sp = spf.newSAXParser();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			try {
				// Parsing fills mygalleryhandler; its getters are read below, and each result is
				// turned into a String with toString().
				sp.parse(is, mygalleryhandler);
				is.close();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			imgdsc = mygalleryhandler.getimgdesc().toString();

			Log.v("imgdesc", imgdsc);
			imgname = mygalleryhandler.getimgname().toString();

			Log.v("imgname", imgname);
			lat = mygalleryhandler.getlat().toString();

			Log.v("lat", lat);
			longi = mygalleryhandler.getlong().toString();

			Log.v("longi", longi);
			location = mygalleryhandler.getloc().toString();

			Log.v("location", location);
			imgurl = mygalleryhandler.getimgurl().toString();

			Log.v("imgurl", imgurl);
			numlocation = mygalleryhandler.getnumlocation().toString();

			Log.v("numlocation", numlocation);

			// Each field is one string whose records are separated by ";;". For example, "A;;B;;"
			// splits to {"A","B"}, since String.split drops trailing empty strings.
			Constants.camimgdesc = imgdsc.split(";;");
			System.out.println("Constants.camimgdesc"+Constants.camimgdesc);
			Constants.camimgname = imgname.split(";;");

			Constants.camimgurl = imgurl.split(";;");

			Constants.camlat = lat.split(";;");

			Constants.camlongi = longi.split(";;");

			Constants.camlocation = location.split(";;");

			Constants.camnumlocation = numlocation;

			Log.v("imgdesc", Constants.camimgdesc.toString());

			// The parsed value is discarded, so this only checks the count; a non-numeric count
			// throws NumberFormatException, which escapes doInBackground.
			Integer.parseInt(Constants.camnumlocation);

			// One bitmap is appended per URL, in URL order, after any already in the list. An
			// entry of "0" has no picture and gets the bundled ic_action_search drawable.
			for (int i = 0; i < Constants.camimgurl.length; i++) {

				if (!Constants.camimgurl[i].equals("0")) {

					// Null when the fetch fails or the data can't be decoded; the null is still
					// added, so positions stay aligned.
					bitmap = getBitmapFromURL(Constants.camimgurl[i]);
					System.out.println("Constants.camimgurl[i]"+Constants.camimgurl[i]);

					Constants.cambitmaps.add(bitmap);
					
					System.out.println("aaaaaaaaaaaaaaaaaaaaaaaa"+Constants.cambitmaps);
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.ic_action_search);

					Constants.cambitmaps.add(bitmap);
				}
			}

			return null;
		}

		/**
		 * Fetches one image over HTTP on the calling background thread and decodes the stream. Any
		 * IOException is printed and null is returned.
		 */
		private Bitmap getBitmapFromURL(String src) {

			Bitmap bip = null;

			try {

				URL url = new URL(src);

				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();

				connection.setDoInput(true);

				connection.connect();

				InputStream input = connection.getInputStream();

				bip = BitmapFactory.decodeStream(input);
				input.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
			return bip;
		}

	}
}
