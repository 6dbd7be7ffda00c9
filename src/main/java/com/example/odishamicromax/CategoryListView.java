/*
 * Shows one row per category from the shared arrays in Constants and, on a tap, either opens
 * GalleryClass1 at once or first fetches that category's gallery. The tapped position reaches the
 * background task through Constants.arraypos. The task parses the gallery XML, replaces the
 * category's image folder, and stores titles, descriptions and medium-image text in
 * "image_details" under keys ending in the position. Only after all that does it clear the
 * position's flag in "flag_ref". The progress dialog is a field so the task's first and last
 * steps, both on the UI thread, can show and dismiss it.
 */
package com.example.odishamicromax;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Lists the categories with their images. A tap downloads that category's gallery the first time
 * (while its flag in "flag_ref" is 1), saves the images and their details, and opens GalleryClass1.
 */
public class CategoryListView extends ListActivity {

	/**
	 * Set in onPreExecute and dismissed in onPostExecute; it only refers to a live dialog while a
	 * download runs.
	 */
	ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catlistview);
		// The adapter reads Constants on every call, so the arrays must already be filled when the
		// list draws.
		setListAdapter(new CategoryAdapter(this));

		ImageView home = (ImageView) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goHome();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Stored globally because RequestGallery reads the position from here rather than taking
		// it as a parameter.
		Constants.arraypos = position;
		SharedPreferences flags = getSharedPreferences("flag_ref", MODE_PRIVATE);
		// A missing key counts as 1, so a category never fetched downloads; for the row at
		// position 2 the key is "flag2". A 0 opens the saved copy even without a network.
		if (flags.getInt("flag" + position, 1) == 0) {
			openGallery();
		} else if (Constants.isOnline(this)) {
			new RequestGallery().execute();
		} else {
			showAlert("Please check your internet connenction...");
		}
	}

	private void openGallery() {
		Intent intent = new Intent();
		intent.setClass(CategoryListView.this, GalleryClass1.class);
		startActivity(intent);
	}

	private void goHome() {
		Intent intent = new Intent();
		intent.setClass(CategoryListView.this, HomeScreen.class);
		startActivity(intent);
		// finish removes this list, so Back from HomeScreen does not lead here again.
		finish();
	}

	/**
	 * Back takes the same path as the home icon instead of simply closing the screen.
	 */
	@Override
	public void onBackPressed() {
		goHome();
	}

	private void showAlert(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(CategoryListView.this).create();
		alertDialog.setTitle("Alert");
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	// Downloads the gallery of the category at Constants.arraypos
	private class RequestGallery extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(CategoryListView.this, "Loading gallery",
					"Please Wait...");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Read once so every URL, folder and key below uses the same position even if the
			// shared field changes during the download.
			int pos = Constants.arraypos;
			try {
				URL url = new URL(Constants.galleryurl + Constants.Idarr[pos]);
				SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
				GalHandler handler = new GalHandler();
				InputStream is = url.openConnection().getInputStream();
				sp.parse(is, handler);
				is.close();

				// Image i is saved as imgcat<i>.png, the names GalleryClass1 and ImageDetails read
				File dir = new File(Environment.getExternalStorageDirectory()
						+ "/ODISHADATA/CATEGORYDETAILS/CATEGORY" + pos);
				// Old files are removed first so images left from a longer earlier gallery do not
				// linger. If the folder cannot be made, listFiles returns null, the loop throws,
				// and the catch reports a failed download.
				dir.mkdirs();
				for (File old : dir.listFiles()) {
					old.delete();
				}
				// split drops trailing empty strings, so "a;;b;;c;;" gives three URLs, saved as
				// imgcat0 to imgcat2.
				String[] imageurl = handler.getImageUrl().toString().split(";;");
				for (int i = 0; i < imageurl.length; i++) {
					Bitmap bitmap = getBitmapFromURL(imageurl[i]);
					// A failed image leaves a gap: if the second of three fails, imgcat1 is
					// missing and the third is still imgcat2, so file names stay matched to
					// positions.
					if (bitmap != null) {
						FileOutputStream out = new FileOutputStream(new File(dir, "imgcat" + i + ".png"));
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
					}
				}

				// The texts are stored whole, with their ";;" separators, for later screens to
				// split by image position.
				SharedPreferences.Editor details = getSharedPreferences("image_details",
						MODE_PRIVATE).edit();
				details.putString("title" + pos, handler.getImageTitle().toString());
				details.putString("description" + pos, handler.getImageDesc().toString());
				details.putString("medimg" + pos, handler.getMediumImage().toString());
				details.commit();

				// Written last, so any failure above leaves the flag at 1 and the next tap tries
				// the download again.
				getSharedPreferences("flag_ref", MODE_PRIVATE).edit().putInt("flag" + pos, 0)
						.commit();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean downloaded) {
			super.onPostExecute(downloaded);
			// Runs on the UI thread after the download, so the dialog is closed before either the
			// gallery or the alert appears.
			dialog.dismiss();
			if (downloaded) {
				openGallery();
			} else {
				showAlert("The gallery could not be downloaded. Please try again.");
			}
		}
	}

	/**
	 * Returns null on a network failure and also when BitmapFactory cannot decode the stream, so
	 * callers test for null instead of catching.
	 */
	private Bitmap getBitmapFromURL(String src) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// One row per category: its image and its name
	private class CategoryAdapter extends BaseAdapter {
		private Context mContext;

		public CategoryAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// Zero rows until the category names are loaded, rather than failing on a null array.
			return Constants.catname == null ? 0 : Constants.catname.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = LayoutInflater.from(mContext).inflate(R.layout.custcatlistview, parent,
						false);
			}
			ImageView image = (ImageView) row.findViewById(R.id.cat);
			// listimages may be shorter than catname; a row without a bitmap shows no image but
			// still shows its name.
			image.setImageBitmap(position < Constants.listimages.size() ? Constants.listimages
					.get(position) : null);
			((TextView) row.findViewById(R.id.text)).setText(Constants.catname[position]);
			return row;
		}
	}
}
