/*
 * Collects a name, email, comment, category and optional camera photo, posts them as a multipart
 * form in the background, and reports the server's answer. onCreate wires the buttons. The spinner
 * writes the chosen category into Constants.spindata. The camera button starts a capture, and
 * onActivityResult stores the returned thumbnail in Constants.blogbitmap. The send button
 * validates the fields and then starts SendBlog. SendBlog reads sName, sMail, sComment and those
 * two shared statics, uploads them with the bitmap as a JPEG, and feeds the XML reply through a
 * PostHandler. The result lands in ConstantsOdisha.posted, which onPostExecute judges.
 */
package com.selrefen.blogodisha;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;
import com.example.odishamicromax.HomeScreen;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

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

public class MainActivityBlog extends Activity {

	EditText eName, eMail, eComment;
	String sName, sMail, sComment;
	ImageView blog, homeclass, snapblog, iFacebook, iTwitter,iblog;
	ListView myList;
	ProgressDialog prg;
	Spinner spin;
	/**
	 * Spinner entries in display order; the selected label is sent unchanged as the catname field.
	 */
	String[] val = { "Festivals", "Food And Living", "Flora And Fauna",
			"Art And Culture", "Tribal And Natives", "Religious Places" };
	String returnString = null;
	String posted = null;
	/**
	 * Request code that onActivityResult matches to recognize the camera's return.
	 */
	private int CAMERA_REQUEST = 111;
	/**
	 * Accumulates the reply lines; readLine strips line breaks, so the lines are joined without
	 * separators.
	 */
	StringBuffer res_builder;

	/**
	 * Reply text wrapped again as bytes for the SAX parser, set only after the whole response has
	 * been read.
	 */
	InputStream stream;
	BufferedReader br;
	InputStream is;
	String datacheck;
	
	PostHandler postHandler;
	
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blog_main);

		spin = (Spinner) findViewById(R.id.spin);

		ArrayAdapter<String> list = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, val);
		// Constants.spindata is set only by the selection listener below, so the category sent is
		// whatever was last selected.
		spin.setAdapter(list);

		homeclass = (ImageView) findViewById(R.id.home);

		homeclass.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), HomeScreen.class);
				startActivity(intent);

			}
		});
		snapblog = (ImageView) findViewById(R.id.takesnap);
		snapblog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				// The camera puts a small thumbnail in the result extras under "data", which
				// onActivityResult picks up.
				Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
				startActivityForResult(i, CAMERA_REQUEST);

			}
		});

		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// Stores the label in shared state; SendBlog later posts it as catname.
				Constants.spindata = parent.getItemAtPosition(position)
						.toString();

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		blog = (ImageView) findViewById(R.id.blog1);

		blog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), CommentList.class);
				startActivity(intent);
			}
		});
		iFacebook = (ImageView) findViewById(R.id.facebook);
		iFacebook.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// StartingPlace opens only when Constants.isOnline reports a connection; otherwise
				// a dialog appears whose OK button only closes it.
				if (Constants.isOnline(MainActivityBlog.this)) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), StartingPlace.class);
					startActivity(intent);

				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(
							MainActivityBlog.this).create();
					alertDialog.setTitle("Alert");
					alertDialog
							.setMessage("Check Internet Connection");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					alertDialog.show();
				}
			}
		});

		iTwitter = (ImageView) findViewById(R.id.twitter);

		iTwitter.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (Constants.isOnline(MainActivityBlog.this)) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), TwitterLogin.class);
					startActivity(intent);

				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(
							MainActivityBlog.this).create();
					alertDialog.setTitle("Alert");
					alertDialog
							.setMessage("Check Internet Connection");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					alertDialog.show();
				}
			}
		});

		iblog = (ImageView) findViewById(R.id.send);

		iblog.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The fields are read at click time, so the latest text is used; the values are
				// also copied into ConstantsOdisha.name, email and comments.
				eName = (EditText) findViewById(R.id.editname);
				sName = eName.getText().toString();
				ConstantsOdisha.name = eName.getText().toString(); 

				eMail = (EditText) findViewById(R.id.editmail);
				sMail = eMail.getText().toString();
				ConstantsOdisha.email = sMail;
				

				eComment = (EditText) findViewById(R.id.editcomments);
				sComment = eComment.getText().toString();
				ConstantsOdisha.comments = eComment.getText().toString();
				// Checks run in order and stop at the first failure: empty name, then a comment of
				// 10 characters or fewer, then empty email. For example, a 10-character comment is
				// rejected and an 11-character one passes.
				if (sName.matches("")) {

					Toast.makeText(getApplicationContext(),
							"Enter User Name", Toast.LENGTH_SHORT).show();

				} else if (sComment.length() <= 10) {
					Toast.makeText(getApplicationContext(),
							" Comments should be 10 charecter",
							Toast.LENGTH_SHORT).show();
				} else if (sMail.matches("")) {
					Toast.makeText(getApplicationContext(),
							" Enter Proper Email", Toast.LENGTH_SHORT).show();
				}

				else if (sComment.matches("")) {

					Toast.makeText(getBaseContext(),
							"Enter Comments", Toast.LENGTH_SHORT)
							.show();
				}

				else {
				// With no photo taken, a bundled drawable is substituted so SendBlog always has a
				// bitmap to compress.
				if (Constants.blogbitmap == null) {

					Constants.blogbitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.ic_action_search);
				}

				if (Constants.isOnline(MainActivityBlog.this)) {

					// Each press starts a new task, which reads the sName, sMail and sComment
					// values just set above.
					new SendBlog().execute();
				} else {

					AlertDialog alertDialog = new AlertDialog.Builder(
							MainActivityBlog.this).create();
					alertDialog.setTitle("Alert");
					alertDialog
							.setMessage("Check Internet Connection");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					alertDialog.show();
				}
				}

			}
		});

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("resultCode ", String.valueOf(resultCode));

		// Only a successful camera result carrying an Intent replaces the bitmap; a cancelled
		// capture leaves any earlier photo in place.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK
				&& null != data) {

			Log.i("resultCode ", String.valueOf(resultCode));

			if (resultCode == RESULT_OK) {

				Log.i("resultCode ", String.valueOf(resultCode));

				// The thumbnail becomes the image uploaded on the next send.
				Constants.blogbitmap = (Bitmap) data.getExtras().get("data");

			}
		}

	}

	/**
	 * Back is swallowed: the body is empty and super is not called, so this screen is left only
	 * through its buttons.
	 */
	public void onBackPressed() {
	}

	/**
	 * Runs the upload off the UI thread; onPreExecute shows a progress dialog kept in prg, which
	 * onPostExecute dismisses.
	 */
	class SendBlog extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {
			super.onPreExecute();
			prg = ProgressDialog.show(MainActivityBlog.this, "Please Wait",
					"Sending");

		}

		protected Void doInBackground(Void... arg0) {
			
			 PostHandler handler = new PostHandler();
			
			 HttpClient httpclient = new DefaultHttpClient();
			 HttpPost httppost = new
			 HttpPost("http://blogservice.example/api/blog_xml.php");
			// A fresh buffer per send keeps the text of an earlier reply out of this one.
			res_builder = new StringBuffer();

			try {

				// BROWSER_COMPATIBLE mode writes part headers the way a browser form upload does.
				MultipartEntity multipartEntity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);

				multipartEntity.addPart("PostOpr", new StringBody("AddBlog"));
				// User-typed text is encoded as UTF-8, while the fixed operation name and the
				// category use StringBody's default charset.
				multipartEntity.addPart("user_name", new StringBody(sName, Charset.forName("UTF-8")));
				multipartEntity.addPart("user_email", new StringBody(sMail, Charset.forName("UTF-8")));
				multipartEntity.addPart("comment", new StringBody(sComment, Charset.forName("UTF-8")));
				multipartEntity.addPart("catname", new StringBody(
						Constants.spindata));

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
				// JPEG at quality 30 out of 100 keeps the upload small; the part's file name
				// follows the user name, so a user named abc uploads abc.jpg.
				Constants.blogbitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
				byte[] data = bos.toByteArray();
				ByteArrayBody bab = new ByteArrayBody(data, sName + ".jpg");

				multipartEntity.addPart("blog_img", bab);

				httppost.setEntity(multipartEntity);

				HttpResponse response = httpclient.execute(httppost);

				Log.v("name", multipartEntity.toString());
				HttpEntity entity = response.getEntity();
				Log.v("response", entity.getContentType().getValue());
				Log.v("response", String.valueOf(response.getStatusLine()
						.getStatusCode()));

				try {

					// If the content cannot be opened, the error is only printed; the loop below
					// checks br for null before reading.
					br = new BufferedReader(new InputStreamReader(
							entity.getContent()));
				} catch (Exception e) {

					e.printStackTrace();
				}
				// Each line is appended and logged; readLine returns null at the end of the
				// stream.
				while (br != null && (datacheck = br.readLine()) != null) {

					res_builder.append(datacheck);
					Log.v("Data", datacheck);

				}
				// getBytes uses the platform default charset to encode the reply again for the
				// parser.
				stream = new ByteArrayInputStream(res_builder.toString()
						.getBytes());

				
				
			}

			catch (ClientProtocolException e) {
				System.out.println("---" + e.getMessage());

			} catch (IOException e) {
				System.out.println("---" + e.getMessage());

			}

			try {
				// Closing is attempted even after a failed post; any exception, including one from
				// br being null, is printed and ignored.
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			SAXParserFactory spfs = SAXParserFactory.newInstance();
			SAXParser sp = null;
			try {
				sp = spfs.newSAXParser();
			} catch (ParserConfigurationException e) {

				e.printStackTrace();
			} catch (SAXException e) {

				e.printStackTrace();
			}
			try {
				// stream stays null when the post failed, and the reply then holds no Posted
				if (stream != null)
					sp.parse(stream, handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

			// The handler's result becomes a string in ConstantsOdisha.posted; an empty string
			// tells onPostExecute that the post failed.
			ConstantsOdisha.posted = handler.getpost().toString();
			// Shutting down the connection manager releases this client's connections after every
			// send.
			httpclient.getConnectionManager().shutdown();

			return null;
		}

		
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);

			// Runs on the UI thread after doInBackground has returned.
			prg.dismiss();

			AlertDialog alertDialog = new AlertDialog.Builder(
					MainActivityBlog.this).create();
			alertDialog.setTitle("Alert");
			
			// The server answers an added blog with its number in Posted
			if (ConstantsOdisha.posted.equals("")) {
				alertDialog.setMessage("Blog could not be added. Please try again.");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alertDialog.show();
				// On failure the form keeps its text and photo so the user can send again.
				return;
			}
			Log.v("potedsuccessfully",	ConstantsOdisha.posted );
			alertDialog.setMessage("Blog added Successfully!");
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Only the success dialog's OK goes home and finishes this activity.
							Intent i = new Intent();
							i.setClass(getApplicationContext(),
									HomeScreen.class);
							startActivity(i);
							finish();

						}
					});
			alertDialog.show();
			
			Log.v("potedsuccessfully",	ConstantsOdisha.posted );

			// The form and the shared photo are cleared as soon as the dialog is shown, so a later
			// send without a new capture falls back to the default drawable.
			eComment.setText("");
			eName.setText("");
			eMail.setText("");

			Constants.blogbitmap = null;

		}
	}

}
