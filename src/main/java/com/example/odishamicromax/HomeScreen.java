/*
 * Runs the app's home screen. Each button or image either shows a short alert, opens another
 * screen or, for the gallery, fills the shared category image cache. A gallery or sync click calls
 * cat_refresh, which deletes cached PNGs and starts Requestforgalleryclass. Its background step
 * parses the category list, saves ids and count to SharedPreferences and downloads every image
 * into Constants.catbitmap; Createarray then writes them to disk and Createlistarray reads them
 * back into Constants.listimages. onPostExecute sets flags and opens CategoryListView, and several
 * network actions check isOnline first.
 */
package com.example.odishamicromax;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.selrefen.blogodisha.CameraGallery;
import com.selrefen.blogodisha.MainActivityBlog;

import feedback.Register_Feedback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.xml.sax.SAXException;

public class HomeScreen extends Activity implements OnClickListener {

	int d = 0, dd = 0;
	private String TAG = "Home";
	public int time;
	int cat_ref;
	String pro;
	public int online_time;
	Button aboutbtn,blogbtn;
	ImageView map;
	Button btn_Subscribe;
	PopupWindow window;
	HttpClient client;
	HttpPost httpPost;
	HttpResponse response;
	InputStream Stream;
	BufferedReader newbrp = null;
	StringBuffer res_builder;
	File file;
	/**
	 * Cache folder on external storage for category images; cat_refresh and Createarray use this
	 * field, while Createarray and Createlistarray also build their own File for the same path.
	 */
	File dir = new File(Environment.getExternalStorageDirectory() + "/ODISHADATA/CATEGORYLIST");
	SAXParserFactory spf;
	SAXParser sp;
	Button myGallery;
	ImageView book;
	Button galbtn;
	ImageView camera;

	Button n, Contact, feedback;
	SharedPreferences sharedpreffs_idarr;
	Editor editor_idarr;

	SharedPreferences sharedpreffs_catcount;
	Editor editor_catcount;

	String Id, cat, cat_name, newdatacheck, mode_stored, status_stored;
	ProgressDialog dialog;
	private Context mContext;
	private Handler mTransactionHandler;
	GalHandler handler;

	CategoryHandler categoryHandler;

	Timer online_check;
	Timer timer = new Timer();

	public HomeScreen() {
		// Field initializers run before the constructor body, so t, adv and refresh_timer already
		// exist here even though they are declared further down. A cancelled Timer can never schedule
		// tasks again, and cancelling it again has no effect.
		t.cancel();
		adv.cancel();
		timer.cancel();
		refresh_timer.cancel();
	}

	ImageView c;

	@Override
	protected void onStop() {
		super.onStop();
		t.cancel();
		adv.cancel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
	
		mContext = this;
		startService(new Intent(mContext, BillingService.class));
		BillingHelper.setCompletedHandler(mTransactionHandler);

		aboutbtn = (Button) findViewById(R.id.aboutodisha);
		ImageView sync= (ImageView) findViewById(R.id.update);		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rel);
	
		// The loop is bounded by mImageIds, declared further down as an empty array, so it runs
		// zero times; mDotsText has only three slots, so more than three ids would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < mImageIds.length; i++) {
			mDotsText[i] = new TextView(this);
			mDotsText[i].setText("* ");
			mDotsText[i].setTextSize(50);
			mDotsText[i].setTypeface(null, Typeface.BOLD);
			mDotsText[i].setTextColor(Color.WHITE);
	
		}
		
		// Sync forces a fresh download even when images are already cached; offline it only shows
		// an alert and leaves the cache alone.
		sync.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!isOnline()) {
					time = 0;
					AlertDialog alertDialog = new AlertDialog.Builder(
							HomeScreen.this).create();

					alertDialog.setTitle("Alert");
					alertDialog
					.setMessage("Please check your internet connenction to update gallery...");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

							dialog.cancel();

						}
					});
					alertDialog.show();
				} else {					
					adv.cancel();
					t.cancel();
					// pro becomes the title of the progress dialog shown in
					// Requestforgalleryclass.onPreExecute; the gallery button path does not set
					// it, so that title is whatever pro last held.
					pro = "Updating gallery";
					Constants.catcnt = 1;
					cat_refresh();
				}
			}}); 


		btn_Subscribe = (Button) findViewById(R.id.subscribe);
		btn_Subscribe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				time = 0;
				AlertDialog alertDialog = new AlertDialog.Builder(
						HomeScreen.this).create();

				alertDialog.setTitle("Alert");
				alertDialog
				.setMessage("The Subscription feature of this app is coming soon...");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();

					}
				});
				alertDialog.show();
			}
		});

		aboutbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				adv.cancel();
				t.cancel();
				Intent intent = new Intent();
				intent.setClass(v.getContext(), AboutOdisha.class);
				startActivity(intent);
			}
		});
		book = (ImageView) findViewById(R.id.book);
		book.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				time = 0;
				AlertDialog alertDialog = new AlertDialog.Builder(
						HomeScreen.this).create();


				alertDialog.setTitle("Alert");
				alertDialog
				.setMessage("A book about Odisha is Coming Soon... Stay tuned..");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();

					}
				});
				alertDialog.show();

			}
		});


		galbtn = (Button) findViewById(R.id.gallery);
		galbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Constants.catbitmap is static state filled by Requestforgalleryclass, so a
				// non-empty list opens the category list with no network use; only an empty list
				// starts a download, and only when online.
				if(Constants.catbitmap.size()>0){
					Log.v("data", "from database");
					
					Intent intent = new Intent();
					intent.setClass(HomeScreen.this, CategoryListView.class);
					startActivity(intent);
				}

				else {
					if (isOnline()) {
						cat_refresh();
						}
						else {
							AlertDialog alertDialog = new AlertDialog.Builder(
									HomeScreen.this).create();

							alertDialog.setTitle("Alert");
							alertDialog
							.setMessage("Please check your internet connenction...");
							alertDialog.setButton("OK",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.cancel();

								}
							});
							alertDialog.show();

						}
					}
					
				Log.v("data", "from database");

			}
		});

		blogbtn=(Button)findViewById(R.id.test);
		blogbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isOnline()){
					adv.cancel();
					t.cancel();
					Intent intent = new Intent();
					intent.setClass(v.getContext(), MainActivityBlog.class);
					startActivity(intent);

				}	
				else {
					AlertDialog alertDialog = new AlertDialog.Builder(
							HomeScreen.this).create();

					alertDialog.setTitle("Alert");
					alertDialog
					.setMessage("Please check your internet connenction...");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

							dialog.cancel();

						}
					});
					alertDialog.show();
				}

			}
		});
		Contact = (Button) findViewById(R.id.contact);
		Contact.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				t.cancel();
				adv.cancel();
				Intent intent = new Intent();
				intent.setClass(v.getContext(), Contact.class);
				startActivity(intent);

			}
		});

		feedback = (Button) findViewById(R.id.feedback);
		feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				t.cancel();
				adv.cancel();
				Intent intent = new Intent();
				intent.setClass(v.getContext(), Register_Feedback.class);
				startActivity(intent);
			}
		});

		map = (ImageView) findViewById(R.id.map);
		map.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isOnline()) {
					t.cancel();
					adv.cancel();
					Intent intent = new Intent();
					intent.setClass(HomeScreen.this.getApplicationContext(),
							Mapview.class);
					startActivity(intent);
					// finish closes this screen once the map screen is started, so it is not left
					// beneath it on the back stack.
					finish();
				}

				else {
					AlertDialog alertDialog = new AlertDialog.Builder(
							HomeScreen.this).create();

					alertDialog.setTitle("Alert");
					alertDialog
					.setMessage("Please check your internet connenction...");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

							dialog.cancel();

						}
					});
					alertDialog.show();

				}

			}
		});

		camera = (ImageView) findViewById(R.id.camera);
		camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				t.cancel();
				adv.cancel();
				Intent intent = new Intent();
				intent.setClass(v.getContext(), Cameralatlong.class);
				startActivity(intent);
				finish();
			}
		});

     	myGallery= (Button) findViewById(R.id.mygallery);
     	myGallery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This check uses Constants.isOnline with this activity as context rather than the
				// isOnline method of this class.
				if(Constants.isOnline(HomeScreen.this)){
					Intent g=new Intent();
					g.setClass(getApplicationContext(), CameraGallery.class);
					startActivity(g);	
				}else{
					 AlertDialog alertDialog = new AlertDialog.Builder(
		                        HomeScreen.this).create();
					 alertDialog.setTitle("Alert");
			            alertDialog.setMessage("Check Internet Connection");
			            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {

			                }
			            });
			            alertDialog.show();
				}
			}
		});

	}

	// Deletes the cached category images and downloads them again
	private void cat_refresh() {
		if (!dir.exists())
			dir.mkdirs();
		String[] myImageList = dir.list();
		// Only files named img0.png to img(n-1).png are deleted, where n is the number of entries
		// in the folder. For example, a folder with 3 entries loses img0, img1 and img2. Files
		// with other names are kept. Without usable storage there is no listing and nothing to delete.
		for (int i = 0; myImageList != null && i < myImageList.length; i++) {
			File myFile = new File(dir, "img" + i + ".png");
			myFile.delete();
		}
		myImageList = null;
		// The download and file work run off the UI thread; results reach the screen only through
		// onPostExecute.
		new Requestforgalleryclass().execute();

	}

	final Timer t = new Timer();
	final Timer adv = new Timer();

	Timer refresh_timer = new Timer();
	/**
	 * Returns true when there is an active network that is connected or still connecting;
	 * getActiveNetworkInfo returns null with no active network, which gives false. A network that
	 * is only connecting counts as online, so a later request can still fail.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private class Requestforgalleryclass extends AsyncTask<Void, Void, Void> {
		/**
		 * This dialog is replaced in onPreExecute by the one ProgressDialog.show creates and
		 * displays, and that shown dialog is the one both onPostExecute branches dismiss.
		 */
		ProgressDialog dialog = new ProgressDialog(HomeScreen.this);

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Every exception caught below can only arise before the download loop, so a
				// failure leaves this list empty rather than holding images from an earlier run.
				Constants.catbitmap.clear();
				URL url = new URL(Constants.caturl);
				spf = SAXParserFactory.newInstance();
				sp = spf.newSAXParser();
				URLConnection conn = url.openConnection();
				InputStream is = conn.getInputStream();
				System.out.println("Input" + is);

				categoryHandler = new CategoryHandler();

				// After parsing, the handler's getters return strings whose entries are joined by
				// ";;", which the splits below take apart.
				sp.parse(is, categoryHandler);
				is.close();

				Log.d("TAG", "finished parsing");

				Id = categoryHandler.getid().toString();
				cat = categoryHandler.getImgCat().toString();
				Constants.cat_cnt = categoryHandler.getTotalCatImages().toString();
				cat_name = categoryHandler.getCatName().toString();
				// split(";;") turns "3;;7;;9" into {"3","7","9"}; Idarr, catarrurl and catname
				// each come from a separate string, so their lengths are set by the server data.
				Constants.Idarr = Id.split(";;");

				Constants.catarrurl = cat.split(";;");
				Constants.catname = cat_name.split(";;");
				// The ids are stored as a length plus one key per index: for {"3","7"},
				// idarraylength is 2, idarray0 is "3" and idarray1 is "7". Keys past a shorter new
				// length are not removed, so readers must stop at idarraylength.
				sharedpreffs_idarr = getSharedPreferences("preferencename",
						MODE_PRIVATE);
				editor_idarr = sharedpreffs_idarr.edit();
				editor_idarr.putInt("idarraylength", Constants.Idarr.length);
				for (int i = 0; i < Constants.Idarr.length; i++) {
					editor_idarr.putString("idarray" + i, Constants.Idarr[i]);

				}
				editor_idarr.commit();

				Log.v("cat_name", cat_name);
				Log.v("cat", cat);
				int a;

				sharedpreffs_catcount = getSharedPreferences("cat_cnt",
						MODE_PRIVATE);
				editor_catcount = sharedpreffs_catcount.edit();
				editor_catcount.putString("cat_count", Constants.cat_cnt);
				editor_catcount.commit();

				// Downloads run one after another in list order, so catbitmap index a matches
				// catarrurl[a]; a failed download adds null instead of being skipped, which keeps
				// that match.
				for (a = 0; a < Constants.catarrurl.length; a++) {
					Constants.catbitmap.add(getBitmapFromURL(Constants.catarrurl[a]));
				}

				// Runs on the background thread as well, writing the PNG files and then reloading
				// them.
				Createarray();

			} catch (MalformedURLException e) {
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
			dialog = ProgressDialog.show(HomeScreen.this
					, pro
					, "Please Wait...");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// catbitmap was emptied before the download and is filled only once the list is parsed
			if (Constants.catbitmap.isEmpty()) {
				dialog.dismiss();
				AlertDialog alertDialog = new AlertDialog.Builder(HomeScreen.this).create();
				alertDialog.setTitle("Alert");
				alertDialog.setMessage("The gallery could not be downloaded. Please try again.");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog.show();
				return;
			}
			// "flag" and "flag0" to "flag(n-1)" for n ids are set to 1, e.g. three ids give flag,
			// flag0, flag1 and flag2; values stored earlier under higher indexes stay as they
			// were.
			SharedPreferences flags = getSharedPreferences("flag_ref", MODE_PRIVATE);
			Editor editor_flags = flags.edit();
			editor_flags.putInt("flag",1);
			for (int i = 0; i < Constants.Idarr.length; i++) {
				editor_flags.putInt("flag"+i,1);
			}
			editor_flags.commit();
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(HomeScreen.this, CategoryListView.class);
			startActivity(intent);
			// finish closes the home screen once CategoryListView is started, so it is not left on
			// the back stack.
			finish();

		}
	}

	/**
	 * Returns the decoded image or null. Null comes from an IOException while connecting or
	 * reading, or from decodeStream when the data is not an image. Each call opens a fresh
	 * HttpURLConnection and blocks, so it must run off the UI thread, as it does from
	 * doInBackground.
	 */
	private Bitmap getBitmapFromURL(String src) {
		Bitmap mBitmap = null;
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			
			mBitmap = BitmapFactory.decodeStream(input);
			input.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

	// Saves the downloaded category bitmaps as PNG files on external storage
	private void Createarray() {
		
		// The field dir creates the folder; the local dir declared next shadows it for the rest of
		// the method but names the same path.
		dir.mkdirs();

		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ODISHADATA/CATEGORYLIST");
		
		FileOutputStream out;
		for (int i = 0; i < Constants.catbitmap.size(); i++) {
			Bitmap mBitmap = Constants.catbitmap.get(i);
			// File i holds catbitmap entry i, so the name pattern matches the one cat_refresh
			// deletes and Createlistarray reads back. An image that failed to download gets no file.
			if (mBitmap == null)
				continue;
			File mFile = new File(dir, "img" + i + ".png");
			try {
				// PNG is lossless, so the quality 100 does not change the output. Each write has
				// its own try, so a failed file is logged and the loop goes on to the next image.
				out = new FileOutputStream(mFile);
				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Reloading right after writing fills Constants.listimages from the saved files rather
		// than from catbitmap.
		Createlistarray();
	}

	// Loads the saved category images back into Constants.listimages
	private void Createlistarray() {
		
		File dir = new File(Environment.getExternalStorageDirectory() + "/ODISHADATA/CATEGORYLIST");
		Constants.listimages.clear();				
		File[] myImagesList = dir.listFiles();
	
		Bitmap b;
		try {
			// The count comes from the folder listing, but each image read is img i, and the
			// listed file only feeds the log line. If img i is missing, decodeFile returns null
			// and null is added, so position i still matches img i. For example, a folder holding
			// only img0.png and img2.png lists 2 files, so img0 and a null for img1 are loaded and
			// img2 is not.
			for (int i = 0; myImagesList != null && i < myImagesList.length; i++) {
				File myFile = new File(dir, "img" + i + ".png");
				Log.e("Image: " + i + ": path", myImagesList[i].getAbsolutePath());
				b = BitmapFactory.decodeFile(myFile.getAbsolutePath());
				Constants.listimages.add(b);
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		}
	}

	/**
	 * Empty body, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		time = 0;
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

	/**
	 * Click handling lives in the anonymous listeners set in onCreate; this method from the
	 * implemented interface has an empty body.
	 */
	public void onClick(View v) {
		
	}

	protected void onPause() {
		super.onPause();
		t.cancel();
		adv.cancel();

	}

	private Integer[] mImageIds = {};

	TextView[] mDotsText = new TextView[3];

	/**
	 * Maps each position to one drawable id in mImageIds; getCount follows that array, so it
	 * reports zero items while the array is empty.
	 */
	public class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mImageIds.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new ImageView is built on every call, ignoring convertView, and sized 400 by 200
		 * pixels with Gallery layout params.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView i = new ImageView(mContext);

			i.setImageResource(mImageIds[position]);
			i.setLayoutParams(new Gallery.LayoutParams(400, 200));

			return i;

		}

		/**
		 * This field shadows HomeScreen.mContext, so the adapter constructor sets only the
		 * adapter's own context.
		 */
		private Context mContext;

	}

}
