/*
 * Activity that shows the images already stored for one category as items of a CoverFlow view.
 * onCreate lists the files in a per-category directory on external storage, chosen by
 * Constants.arraypos. The inner ImageAdapter reports that file count and decodes
 * imgcat<position>.png for each slot. Tapping an item records its position and opens ImageDetails;
 * the home image and the back key both return to CategoryListView and finish this activity.
 * getBitmapFromURL downloads and decodes a single image from a URL.
 */
package com.example.odishamicromax;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class GalleryClass1 extends Activity {

	public class ImageAdapter extends BaseAdapter {

		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;

		}

		public int getCount() {
			// The count is the number of files in the directory, while getView loads files by
			// index. The directory therefore must hold imgcat0.png through imgcat(n-1).png for
			// every slot to show an image.
			return imageList.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		// Scale halves with each step away from the centre item
		public float getScale(boolean focused, int offset) {
			// Example: offset 0 gives 1.0, offset 1 gives 0.5, and offset -2 gives 0.25.
			return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call and convertView is ignored, so each scroll
			// decodes the bitmap from disk again.
			ImageView i = new ImageView(mContext);

			i.setLayoutParams(new Gallery.LayoutParams(250, 250));
			i.setScaleType(ImageView.ScaleType.FIT_XY);

			i.setImageBitmap(Createcategoryarray(position));

			// setImageBitmap wraps the bitmap in a BitmapDrawable, which is what makes this cast
			// and the anti-alias setting possible.
			BitmapDrawable drawable = (BitmapDrawable) i.getDrawable();
			drawable.setAntiAlias(true);

			return i;
		}

	}

	boolean isRunning = true;
	Bitmap bitmap;
	ProgressDialog dialog;
	Bitmap myBitmap;
	int pos, counter;
	String[] indexarr, titlearr, descarr;
	Button fullmap;
	String imageurl, lat, lon, desc, index, title;
	int k;
	TextView galtext, galtitle;
	ImageView back;
	GalHandler handlle;
	public String imagearr[], latarr[], lonarr[];
	SAXParser sp;
	SAXParserFactory spf;
	ImageView imgView, galhomebtn;
	/**
	 * The path is resolved when the activity object is created, so Constants.arraypos must already
	 * hold the chosen category before this activity starts.
	 */
	File dirgallerycat = new File(Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/ODISHADATA/CATEGORYDETAILS/CATEGORY"
			+ Constants.arraypos);
	HttpURLConnection connection;
	URL url;
	InputStream input;

	public int time;

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		time = 0;
	}

	@Override
	protected void onStart() {

		super.onStart();
		time = 0;
	}

	Thread backTread;

	@Override
	protected void onPause() {

		// The Timer is cancelled whenever the activity leaves the foreground, and a cancelled
		// Timer stays unusable after onResume.
		super.onPause();
		t.cancel();
	}

	File[] imageList = null;
	private Gallery gallery;
	ImageAdapter coverImageAdapter;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			GalleryClass1.this.coverImageAdapter.notifyDataSetChanged();
		}
	};

	Timer t = new Timer();
	CoverFlow coverFlow;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coverfl);

		CoverFlow coverFlow;

		coverFlow = (CoverFlow) findViewById(R.id.coverflo);

		System.out.println(Constants.arraypos);

		// File.listFiles returns null if the directory does not exist or cannot be read.
		imageList = dirgallerycat.listFiles();
		System.out.println(imageList.length);

		Constants.count = 0;

		Constants.stop = false;
		back = (ImageView) findViewById(R.id.home);

		coverImageAdapter = new ImageAdapter(this);
		Constants.count = 0;

		coverFlow.setAdapter(coverImageAdapter);

		coverFlow.setSpacing(-50);
		coverFlow.setAnimationDuration(1000);
		coverFlow.setSelection(0, true);

		coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				t.cancel();

				Intent i = new Intent();
				i.putExtra("Position", position);
				// The tapped index is passed both as the Position extra and through the shared
				// Constants.imageindex.
				Constants.imageindex = position;
				i.setClass(v.getContext(), ImageDetails.class);
				startActivity(i);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				t.cancel();
				// Clearing isRunning and interrupting backTread signal a background thread to stop
				// before the activity finishes. The isAlive check skips a thread that never
				// started or has already ended.
				isRunning = false;
				if (backTread != null && backTread.isAlive()) {
					backTread.interrupt();
				}
				Intent i = new Intent();
				i.setClass(v.getContext(), CategoryListView.class);
				startActivity(i);
				finish();
			}
		});
	}

	private Bitmap Createcategoryarray(int i) {
		Bitmap b = null;

		try {
			// Example: i = 3 loads imgcat3.png from the category directory. decodeFile returns
			// null when the file is missing or cannot be decoded.
			File image = new File(dirgallerycat, "imgcat" + i + ".png");

			b = BitmapFactory.decodeFile(image.getAbsolutePath());
		} catch (OutOfMemoryError e) {
			// When decoding runs out of memory, this requests garbage collection and opens
			// CategoryListView; b stays null and is still returned.
			System.gc();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), CategoryListView.class);
			startActivity(intent);
		}
		Log.v("show gallery", String.valueOf(i));
		return b;
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Log.i("onActivityResult", "onActivityResult");

		// Only request code 1 with RESULT_OK is handled, and that case only logs the shared image
		// index.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Log.i("onActivityResult", "RESULT_OK");

			Log.i("Constants.imageindex", String.valueOf(Constants.imageindex));

		}
	}



	Bitmap getBitmapFromURL(String src) {
		try {
			// This turns off HTTP keep-alive for the whole process, so each download opens a new
			// connection.
			System.setProperty("http.keepAlive", "false");
			url = new URL(src);
			Log.v("image", src);
			connection = null;
			connection = (HttpURLConnection) url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);

			connection.connect();
			input = connection.getInputStream();
			myBitmap = BitmapFactory.decodeStream(input);
			Constants.bitmaps.remove(Constants.count);

			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			// The finally block closes the stream and disconnects whether decoding succeeded or an
			// IOException occurred; the method then returns null after any IOException.
			try {
				if (input != null) {
					input.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static class ViewHolder {
		ImageView i;
	}

	public void onBackPressed() {
		// The default back action finishes this activity; CategoryListView is then started
		// explicitly so that back always returns to the category list.
		super.onBackPressed();

		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), CategoryListView.class);
		startActivity(intent);
		finish();
	}

}
