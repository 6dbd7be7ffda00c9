/*
 * Collects the answers gathered on earlier screens, plus two free-text comment boxes, into one
 * JSON object, saves it to a file on external storage and posts it to the server. A Submit tap
 * runs storeToJson first, which adds the object to Constants.final_jsonArrFeedBack and writes the
 * file. Only then, if a network is up, does it start BackTreadSendingData, which sends the JSON as
 * a form post and parses the XML reply through SyncResponseHandler. Either outcome dialog resets
 * Constants and opens HomeScreen. The submitted flag links the two buttons: Home works only after
 * a submit, and a second submit is ignored.
 */
package feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.HomeScreen;
import com.example.odishamicromax.ParsedSummaryDataSet;
import com.example.odishamicromax.SplashActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Finish extends Activity {
	public int time;
	Button home;
	ImageView submit;
	EditText comment,appComments;
	JSONObject feedback_to_server;
	JSONArray jArr_QA;
	JSONObject jObj_singleQue;
	ProgressDialog dialog;
	StringBuffer res_builder;
	ArrayList<NameValuePair> postParameters;
	SAXParser sp;
	SAXParserFactory spf;
	SyncResponseHandler handler;
	InputStream stream;
	ParsedSummaryDataSet statusData1 ;
	String status;
	BufferedReader newbrp = null;
	String newdatacheck;
	Timer t=new Timer();
	SharedPreferences sharedPreffs_filePath;
	File bizDir;
	private FileInputStream in;
	private FileOutputStream os;
	SharedPreferences.Editor editor_filePath;
	Context precontext;
	private String fileName = "OrissaAppData.txt";
	/**
	 * Set by the first Submit tap and never cleared; it blocks repeat submits and unlocks the Home
	 * button.
	 */
	boolean submitted=false;

	/**
	 * Whenever this screen comes back after being stopped, SplashActivity is launched on top of
	 * it, while this activity itself is not finished.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Intent intent=new Intent();
		intent.setClass(getApplicationContext(), SplashActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		time=0;
	}
	@Override
	protected void onStart() {
		super.onStart();
		time=0;
	}
	@Override
	protected void onPause() {
		super.onPause();
		t.cancel();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish);
		System.out.println("finishbbbb"+time);
		feedback_to_server=new JSONObject();
		jArr_QA=new JSONArray();
		// The "Path" key in this store records where the feedback file was created, so later
		// submits append to that file instead of creating it again.
		sharedPreffs_filePath = getSharedPreferences("FilePath", MODE_PRIVATE);
		editor_filePath = sharedPreffs_filePath.edit();
		precontext=this;
		//initialize button and EditText
		home=(Button) findViewById(R.id.home_finish);
		submit=(ImageView) findViewById(R.id.submit_finish);
		comment=(EditText) findViewById(R.id.comments_finish);
		appComments=(EditText) findViewById(R.id.app_comments);
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time=0;
			}
		});
		appComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time=0;
			}
		});
		home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Before a submit, Home only shows a reminder; after it, Constants are reset and
				// the counter is cleared so the next round of questions starts at the first one.
				if(submitted){
					t.cancel();
					Constants.resetConstants();
					Constants.counter=0;
					Intent intent=new Intent();
					intent.setClass(Finish.this, HomeScreen.class);
					startActivity(intent);
					finish();
				}else
					showPopUp("Please submit your Feedback", "0");
			}
		});

		submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(submitted)
					return;
				// The flag is set before any saving or sending, so a second tap while the upload
				// runs returns at once and cannot store the same feedback twice.
				submitted=true;
				t.cancel();
				time=0;
				Constants.counter=0;
				// The feedback is written to the local file before the network check, so it is
				// kept even when the device is offline and the failure dialog is shown.
				storeToJson();

				Log.i("COMPLETE FEEDBACK", Constants.feedbacValues.toString());

				//connection check
				if(!isOnline()){
					showPopUpSuccessOrFailure("Failed to submit following feedbacks to Server");
				}else{
					new BackTreadSendingData().execute();
				}
			}

		});
	}
	//For checking connection
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A connection that is still being set up counts as online; a null active network means
		// there is no network at all.
		return ni != null && ni.isConnectedOrConnecting();
	}

	//FOR STORING DATA INTO JSON
	protected void storeToJson() {
		try {
			for(int i=0;i<Constants.feedbacValues.size();i++)
			{
				time=0;
				String name=Constants.feedbacValues.get(i).getName();
				String value=Constants.feedbacValues.get(i).getValue();
				Log.i("name and value", "Name = "+name+" value = "+value);

				jObj_singleQue=new JSONObject();
				jObj_singleQue.put(Constants.questionId, name);
				jObj_singleQue.put(Constants.ansValue, value);

				jArr_QA.put(jObj_singleQue);
			}
			feedback_to_server.put(Constants.Feedback,jArr_QA);
			feedback_to_server.put(Constants.Name,Constants.NameData);
			feedback_to_server.put(Constants.Email,Constants.EmailData);
			feedback_to_server.put(Constants.Comments,comment.getText().toString());
			feedback_to_server.put(Constants.AppComments, appComments.getText().toString());

			Log.i("Complete feedbackaaaaaaaaaaaaa", feedback_to_server.toString());

			// The shared array in Constants collects every feedback of the session; only the
			// first-time write stores all of it, while later writes add just this one object to
			// the file.
			Constants.final_jsonArrFeedBack.put(feedback_to_server);

			Log.i("Complete feedback", Constants.final_jsonArrFeedBack.toString());

			// "no" is the default when no path was ever saved, which picks the first-time branch
			// that creates the file.
			String myfilePath = sharedPreffs_filePath.getString("Path", "no");
			if(myfilePath.equals("no")){
				Log.i("myfilePath", myfilePath);

				writeData();   //FOR FIRST TIME WRITING IN SD CARD

			}else{
				Log.i("myfilePath", myfilePath);
				Constants.file= new File(myfilePath);
				readAndWrite();
			}		
		} catch (JSONException e) {

			e.printStackTrace();
		}
		Log.i("Complete feedback", Constants.final_jsonArrFeedBack.toString());
	}
	/**
	 * Read, append, rewrite: the file's current JSON array gets this feedback added at the end,
	 * and the whole array is written back over the file. If the file holds [A] and this feedback
	 * is B, it ends as [A,B]; a missing or unparseable file yields just [B].
	 */
	private void readAndWrite() {
		time=0;

		JSONArray jArr=getData(); //READ AND WRITE
		if(jArr==null)	//the file is gone or holds no feedbacks
			jArr=new JSONArray();

		jArr.put(feedback_to_server);

		try {
			os = new FileOutputStream(Constants.file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			os.write(jArr.toString().getBytes());
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Creates a biz folder under the external storage root and the feedback file inside it, saves
	 * that path in the preferences as soon as the folder is writable, and writes the whole session
	 * array. When storage is absent or not writable nothing is written and no path is saved, so
	 * the next submit takes this branch again.
	 */
	public void writeData() {
		time=0;
		Constants.FirstTime = false;
		File sdDir = getSDCard();
		if (sdDir != null && sdDir.exists() && sdDir.canWrite()) {
			bizDir = new File(sdDir.getAbsoluteFile(),"/biz");

			if(!bizDir .exists()){
				bizDir.mkdir();
			}

			if(bizDir.exists() && bizDir.canWrite()){
				Constants.file = new File(bizDir.getAbsolutePath() + "/"+fileName);

				String path = Constants.file.getPath();

				editor_filePath.putString("Path",path);
				editor_filePath.commit();

				try {
					Constants.file.createNewFile();
				} catch (IOException e) {
					Log.e("Log", "error creating file", e);
				}
				if (Constants.file.exists() && Constants.file.canWrite()) {
					try {
						os = new FileOutputStream(Constants.file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					}

					try {
						os.write(Constants.final_jsonArrFeedBack.toString().getBytes());
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					Log.e("LOGTAG", "error writing to file");
				}
			}
		}
	}
	/**
	 * Returns the external storage root only when its state is mounted and the directory exists
	 * and can be read; a removed card, any other state, or a missing or unreadable directory all
	 * give null.
	 */
	public File getSDCard() {
		File sdCard;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
			sdCard = null;
		} else if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			sdCard = Environment.getExternalStorageDirectory();
			if (!sdCard.exists()) {
				sdCard = null;
			} else {
				if (!sdCard.canRead()) {
					sdCard = null;
				}
			}
		} else {
			sdCard = null;
		}
		return sdCard;
	}
	//function for pop up
	private void showPopUp(String msg,String check) {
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
	/**
	 * Reads the whole file into a byte array sized by available() and parses it as a JSON array.
	 * Returns null when the file cannot be opened, reading fails or the text is not a valid array,
	 * and readAndWrite treats that null as an empty history.
	 */
	public JSONArray getData() { //for reading 

		JSONArray arr=null;
		time=0;

		try {
			in = new FileInputStream(Constants.file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		int size = 0;
		try {
			size = in.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] data = new byte[size];
		try {
			int temp = 0;
			// read may return fewer bytes than asked, so the loop keeps reading from offset i
			// until size bytes are in or the end of stream (-1) is hit.
			for (int i = 0; i < size; i += temp) {
				temp = in.read(data, i, size - i);
				if (temp == -1)
					break;
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		try {
			arr = new JSONArray(new String(data));
			Log.i("getData arr",arr.toString() );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arr;

	}
	/**
	 * Left empty so the back key does nothing; the user leaves only through Home or a result
	 * dialog.
	 */
	@Override
	public void onBackPressed() {
	}
	//POP UP FOR SUCCESS OR FAILURE
	private void showPopUpSuccessOrFailure(String msg) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(precontext);
		alertbox.setMessage(msg);
		alertbox.setCancelable(false);
		alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Constants.resetConstants();
				Intent i = new Intent(Finish.this, HomeScreen.class);
				startActivity(i);
			}
		});
		alertbox.show();

	}
	//BACK TREAD FUNCTION
	class BackTreadSendingData extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=ProgressDialog.show(Finish.this, "Progress",
					"Please wait..While your feedback is getting submitted ", true);
		}
		@Override
		protected Void doInBackground(Void... arg0) {

			res_builder=new StringBuffer();
			postParameters = new ArrayList<NameValuePair>();	
			String url =  Constants.url_syncToServer;
			// Only this screen's feedback object is sent, not the whole session array held in
			// Constants.
			String completefeedbackString = feedback_to_server.toString();
			Log.i("completefeedbackString", completefeedbackString);

			postParameters.add(new BasicNameValuePair("PostOpr",
					"UserFeedback"));
			postParameters
			.add(new BasicNameValuePair("FeedbackString", completefeedbackString));

			HttpClient client = new DefaultHttpClient();
			// Connection setup gives up after 30000 ms (30 s); any failure lands in the outer
			// catch and leaves status unset.
			HttpConnectionParams.setConnectionTimeout(
					client.getParams(), 30000);	

			try{
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			HttpResponse response = client.execute(httpPost);

			Log.i("response", response.toString());

			HttpEntity entity = response.getEntity();
			Log.v("response",String.valueOf(response.getStatusLine().getStatusCode()));
			Log.v("responsetest", response.getEntity().getContentType().getValue());
			time=0;
			try {
				newbrp = new BufferedReader(new InputStreamReader( entity.getContent()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Lines are joined with no separator, so the reply reaches the XML parser as one
				// string without newlines.
				while ((newdatacheck = newbrp.readLine()) != null) {
					res_builder.append(newdatacheck);
					Log.v("RESULT",newdatacheck); }
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				newbrp.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Get a SAXParser from the SAXPArserFactory
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			handler = new SyncResponseHandler();

			// Parse the xml-data from the server response
			stream = new ByteArrayInputStream(res_builder.toString().getBytes());
			time=0;
			// The handler pulls the status value out of the XML reply, and it is read back through
			// getStatus once parsing ends.
			sp.parse(stream, handler);
			statusData1 = handler.getStatus();
			status=statusData1.getExtractedString();
			Log.i(status, status);
			
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		protected void onPostExecute(Void result) { 

			super.onPostExecute(result);
			
			t.cancel();
			dialog.cancel();

			Log.i("status", String.valueOf(status));
			// Only the exact string "1" counts as success; a null status after a failed request,
			// or any other value, shows the failure message.
			if("1".equals(status)){  //shows whether success or failure
				showPopUpSuccessOrFailure("Your feedback is successfully submitted to Server");
			}else{
				showPopUpSuccessOrFailure("Failed to submit following feedbacks to Server");	
			}	

		}
	}

	
}
