/*
 * Lists blog entries in a ListView. onCreate first asks Constants.isOnline. When offline, it shows
 * an alert whose OK opens MainActivityBlog. When online, RequestBlogs downloads the blog XML and
 * parses it with GetBlogHandler. It then splits each ";;"-separated result into the
 * Constants.blog* arrays, fetches one bitmap per image URL into Constants.commentbitmap, and
 * finally binds an ImageAdapter to the list on the UI thread.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;
import com.example.odishamicromax.HomeScreen;
import com.example.odishamicromax.ParsedSummaryDataSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CommentList extends Activity {

	TextView txt, text, text1;
	String username1, comment, cat, imgurl, numblog;

	public static final String adaptor = null;
	String returnString = null;
	String posted = null;
	List<ListItems> rowItems;

	String s1 = null;
	String s2 = null;
	String s3 = null;
	Collection s = null;
	String data1 = null;
	String data2 = null;
	String data3 = null;

	StringTokenizer usernameToken;
	StringTokenizer commentidToken;
	StringTokenizer commentsToken;
	PostHandler postHandler;
	ParsedSummaryDataSet Dataset_commentid, Dataset_username, Dataset_comment;
	Context context;
	StringBuffer res_builder;
	BufferedReader br;
	GetHandler handler1;
	ProgressDialog dialog;
	/**
	 * is holds the blog list response; onPostExecute reads it to choose between the list and the
	 * failure alert.
	 */
	InputStream stream, is;
	String[] te;
	String datacheck;
	ImageView blog;
	Bitmap bitmap;
	ListView myList;

	ArrayList<String> ar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.commentslist);
		context = this;

		text1 = (TextView) findViewById(R.id.text);
		myList = (ListView) findViewById(R.id.list_comments);
		blog = (ImageView) findViewById(R.id.home);
		blog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), HomeScreen.class);
				startActivity(intent);
			}
		});

		// Without a connection no download starts, and the alert's OK leads to MainActivityBlog.
		if (Constants.isOnline(this)) {
			new RequestBlogs().execute();
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Alert");
			alertDialog.setMessage("Check Internet Connection");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), MainActivityBlog.class);
					startActivity(i);
				}
			});

			alertDialog.show();
		}
	}

	/**
	 * Behaves like the default and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Called only from onPostExecute, after the response stream was opened.
	 */
	public void listcall() {

		myList.setAdapter(new ImageAdapter(this));

	}

	/**
	 * Downloads, parses and fetches images in doInBackground between a progress dialog shown in
	 * onPreExecute and the list binding in onPostExecute.
	 */
	class RequestBlogs extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Dismissed before the result check, so the progress dialog closes on both paths.
			dialog.dismiss();
			if (is == null) {
				AlertDialog alertDialog = new AlertDialog.Builder(CommentList.this).create();
				alertDialog.setTitle("Alert");
				alertDialog.setMessage("The blogs could not be downloaded. Please try again.");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alertDialog.show();
				return;
			}
			listcall();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(CommentList.this, "Loading....",
					"Please Wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {

			// A local GetBlogHandler that shadows the GetHandler field of the same name; its
			// getters are read after parsing.
			GetBlogHandler handler1 = new GetBlogHandler();

			URL url;
			try {
				url = new URL(
						"http://webservice.example/Odisha/odisha_xml.php?GetOpr=GetBlogList");

				URLConnection connection;
				connection = url.openConnection();

				is = connection.getInputStream();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				// nothing to list: onPostExecute says so
				e.printStackTrace();
				return null;
			}

			SAXParserFactory spfs = SAXParserFactory.newInstance();

			// keep the parser from resolving external entities
			try {
				spfs.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spfs.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}

			SAXParser sp = null;
			try {
				sp = spfs.newSAXParser();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			try {
				sp.parse(is, handler1);
				is.close();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Each load replaces the shared ConstantsOdisha lists with new empty ones.
			ConstantsOdisha.commentid_list = new ArrayList<String>();
			ConstantsOdisha.username_list = new ArrayList<String>();
			ConstantsOdisha.comments_list = new ArrayList<String>();

			// toString() makes each handler result one string, which is split on ";;" below.
			username1 = handler1.getbloguname().toString();
			Log.v("username_list", username1);
			comment = handler1.getblogcomment().toString();
			Log.v("comments_list", comment);
			cat = handler1.getblogcat().toString();
			Log.v("category", cat);
			imgurl = handler1.getblogimgurl().toString();
			Log.v("img url", imgurl);
			numblog = handler1.getblognum().toString();
			Log.v("numblog", numblog);

			// Split as in the gallery screen: "a;;b;;" gives {"a","b"}, since String.split drops
			// trailing empty strings.
			Constants.blogusername = username1.split(";;");

			Constants.blognum = numblog.split(";;");

			Constants.blogimgurl = imgurl.split(";;");

			Constants.blogcomment = comment.split(";;");

			Constants.blogcat = cat.split(";;");

			

			// Cleared first so repeated loads don't pile up. After the loop the list holds one
			// bitmap per blogimgurl entry, in the same order.
			Constants.commentbitmap.clear();
			for (int i = 0; i < Constants.blogimgurl.length; i++) {

				// "0" means no image, and the bundled ic_action_search drawable takes its place so
				// that indexes stay aligned.
				if (!Constants.blogimgurl[i].equals("0")) {

					bitmap = getBitmapFromURL(Constants.blogimgurl[i]);
					System.out.println("Constants.camimgurl[i]"+Constants.blogimgurl[i]);

					Constants.commentbitmap.add(bitmap);
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.ic_action_search);

					Constants.commentbitmap.add(bitmap);
				}
			}
			return null;
		}

		/**
		 * Fetches and decodes one image on the background thread, returning null after printing
		 * any IOException.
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
