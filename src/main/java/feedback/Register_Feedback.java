/*
 * Drives the feedback sign-up screen: the user enters a name and an email, and a valid pair is
 * copied into Constants before the feedback questions open. If the "FeedbackOrissa" preferences
 * hold no cached "ques" value, a background thread downloads the question XML and parses it into
 * Constants.mockHandler. It then queues two jobs on the main thread: answerhandler splits the
 * parsed data and writes it to the preferences, and PracticeRunnable closes the spinner and opens
 * FeedbackSample. Both are queued in that order on the main looper, so the preferences are written
 * before the next screen starts. With a cached "ques" value, FeedbackSample opens directly.
 */
package feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.HomeScreen;
import com.example.odishamicromax.ParsedSummaryDataSet;
import com.example.odishamicromax.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class Register_Feedback extends Activity {

	
	EditText name, email;
	Button mRegistration;
	String sname, sage, semail, spassword, scnfpassword, imei,newdatacheck;
	String result;
	ProgressDialog dialog;
	HttpClient client;
	HttpPost httpPost;
	Context precontext,_signupcontext;
	StringBuffer res_builder;
	LinearLayout Layout1, Layout2;
 ImageView male_a1, female_a1;
	 String gendermf = "abc";
	 String success;
	 TextView emailcheck;
	 ProgressDialog progressDialog;
	 public int time;
	 /**
	  * Cancelled in onPause; a cancelled Timer accepts no further tasks.
	  */
	 Timer t = new Timer();
	 
	 /**
	  * Back presses are swallowed: without the call to super, the activity does not finish.
	  */
	 @Override
		public void onBackPressed() 
		{
			
			
		}
	 /**
	  * Returning to this screen after it was stopped opens SplashActivity on top of it; this
	  * activity itself is not finished.
	  */
	 @Override
		protected void onRestart() {
		 
		 
			super.onRestart();
			
			Intent intent=new Intent();
			intent.setClass(getApplicationContext(), SplashActivity.class);
			startActivity(intent);
			
			
			
		} 
	 @Override
	 protected void onResume(){
		 super.onResume();
		 time =0;
		 
		 
		 
	 }
	 
		@Override
		protected void onStart(){
			super.onStart();
			time =0;
			
		}

 @Override
 protected void onPause(){
		super.onPause();
		t.cancel();
		
	}
/**
 * Copies the current field texts into the static Constants fields. It is only called after the
 * click handler has checked that the name is non-empty and the email matches the pattern.
 */
protected void storeNameAndEmail(){
		
		if (name.getText().equals("")) {
			showPopUp("Please enter your name");
		} else {
			Constants.NameData = name.getText().toString();
		}
		
		if (email.getText().equals("")) {
			showPopUp("Please enter your email Id");
		} else {
			Constants.EmailData =email.getText().toString();
		}
		
		
	}

	/**
	 * Created while the activity is built on the main thread, so runnables posted to it from the
	 * download thread run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_feedback);
		precontext=this;
		mRegistration = (Button) findViewById(R.id.registerid);
		
		ImageView home1=(ImageView)findViewById(R.id.home);
		
		
		
		name = (EditText) findViewById(R.id.registername);
		email = (EditText) findViewById(R.id.registeremail);
		
		
		// The home icon opens HomeScreen without finishing this activity.
		home1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent();
				intent.setClass(Register_Feedback.this, HomeScreen.class);
				startActivity(intent);
			}
		});
	
         // Returning false leaves the touch unconsumed, so the field still handles it as usual.
         name.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		email.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
		
		emailcheck=(TextView)findViewById(R.id.email_check);
		// A valid email together with a non-empty name moves on; otherwise the first failing check
		// is reported in a dialog.
		mRegistration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				 // Kept in a field for the invalid-email check in the else branch below.
				 semail=email.getText().toString();
				if (eMailValidation(email.getText().toString())
						&& !name.getText().toString().equals("")) {
					
					storeNameAndEmail();
					
					  // This is the same private preferences file that answerhandler fills, so a
					  // finished download is what makes later clicks go straight to
					  // FeedbackSample.
					  sharedPreffs_Expo = getSharedPreferences("FeedbackOrissa",
				                MODE_PRIVATE);
					   
				        // Questions not cached yet: download and parse them first
				        if (sharedPreffs_Expo.getString("ques", "no").equals("no")) {
				
					// Shown on the main thread before the worker starts; both the success path and
					// the failure path dismiss it.
					showProgressDialog();
					
					// Network access and parsing run off the main thread, and results come back
					// only through handler and answerhandler.
					new Thread(new Runnable() {

			    		@Override
			    		public void run() {
			    			try {
			    				
			    			url = new URL("http://203.0.113.10/odisha/odisha_feedback.xml");
			    			
			    			System.out.println("1");

			    			/* parsing */
			    			spf = SAXParserFactory.newInstance();
			    			// With external general and parameter entities turned off, the parser
			    			// does not fetch or include outside files named in the XML.
			    			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    			sp = spf.newSAXParser();
			    			InputStream stream = url.openConnection()
			    					.getInputStream();
			    			System.out.println("input: " + stream);
			    			// A fresh handler is made for every download. answerhandler reads its
			    			// results through Constants, so it must be set before the message
			    			// below is sent.
			    			Constants.mockHandler =  new MockHandler();
			    			
			    			sp.parse(stream, Constants.mockHandler  );
			    			stream.close();
			    			Log.d("TAG", "finished parsing");

			    		// Sent before the PracticeRunnable post. Both run in order on the main
			    		// looper, so the preferences are committed before FeedbackSample opens.
			    		answerhandler.sendEmptyMessage(0);
			    			
			    			handler.post(new PracticeRunnable());

			    			} catch (Exception ex) {
			    		// No screen opens: the spinner goes and the user is told
			    		ex.printStackTrace();
			    		handler.post(new Runnable() {
			    			public void run() {
			    				progressDialog.dismiss();
			    				showDialogP("The questions could not be downloaded. Please try again.");
			    			}
			    		});
			    			}
			    		}
			    		}).start();
				}
						
				else
				{
					
					
					Intent intent = new Intent();
					intent.setClass(Register_Feedback.this, FeedbackSample.class);
					startActivity(intent);
				}
			
				}
				else
				{
				// The checks run in order, so only the first problem is shown: an empty name is
				// reported before an empty or malformed email.
				if(name.getText().toString().equals("")){
					showDialogP("Please enter your name");
				}
				else if(email.getText().toString().equals("")){
					showDialogP("Please enter your email Id");
				}
				else if(!name.getText().toString().equals("") && !email.getText().toString().equals("") && !eMailValidation(semail)){
					showDialogP("Please enter a valid email Id");
					// Only the invalid-email case turns the hint text red, and nothing in this
					// class sets it back.
					emailcheck.setTextColor(Color.RED);	
				}
				
				}
			
				
				
			}
		});

	
		

	}
	// Splits the parsed feedback data and caches it as comma-separated preferences
	Handler answerhandler = new Handler(){

		// Runs on the main thread after a successful parse. Each parsed field is split into a list
		// and then joined again into one preference value per key, and all of them are written in
		// a single commit.
		@Override
		public void handleMessage(Message msg) {
		Constants.quizid= Constants.mockHandler.getQuizid();
		Constants.eventid = Constants.mockHandler.getEventid();
		Constants.QuizIdData=Constants.quizid.toString();
		Constants.EventIdData=Constants.eventid.toString();
		Constants.quizname = Constants.mockHandler.getQuizName();
		
		Dataset_options = Constants.mockHandler.getOptions();
		Dataset_Correct = Constants.mockHandler.getCorrect();
		Dataset_QueId = Constants.mockHandler.getQueId();
		Dataset_Quename = Constants.mockHandler.getQueName();
		Dataset_answerA = Constants.mockHandler.getAnswerA();
		Dataset_answerB = Constants.mockHandler.getAnswerB();
		Dataset_answerC = Constants.mockHandler.getAnswerC();
		Dataset_answerD = Constants.mockHandler.getAnswerD();
		
		options_list=new ArrayList<String>();
		correctAns_list=new ArrayList<String>();
		queId_list=new ArrayList<String>();
		question_list=new ArrayList<String>();
		answerA_list=new ArrayList<String>();
		answerB_list=new ArrayList<String>();
		answerC_list=new ArrayList<String>();
		answerD_list=new ArrayList<String>();

		// Each entry ends with ";;". Splitting keeps empty entries, so index i of every list
		// belongs to question i, and the piece after the last ";;" is dropped.
		options_list.addAll(Arrays.asList(Dataset_options.getExtractedString().split(";;", -1)));
		// Worked example: "a;;b;;" splits into [a, b, ""] and this removal leaves [a, b]. An empty
		// text splits into [""] and leaves an empty list, so remove always has an element to drop.
		options_list.remove(options_list.size() - 1);
		
		correctAns_list.addAll(Arrays.asList(Dataset_Correct.getExtractedString().split(";;", -1)));
		correctAns_list.remove(correctAns_list.size() - 1);
				
		queId_list.addAll(Arrays.asList(Dataset_QueId.getExtractedString().split(";;", -1)));
		queId_list.remove(queId_list.size() - 1);
						

		question_list.addAll(Arrays.asList(Dataset_Quename.getExtractedString().split(";;", -1)));
		question_list.remove(question_list.size() - 1);

	    
	    answerA_list.addAll(Arrays.asList(Dataset_answerA.getExtractedString().split(";;", -1)));
	    answerA_list.remove(answerA_list.size() - 1);
	    
	    answerB_list.addAll(Arrays.asList(Dataset_answerB.getExtractedString().split(";;", -1)));
	    answerB_list.remove(answerB_list.size() - 1);

	    answerC_list.addAll(Arrays.asList(Dataset_answerC.getExtractedString().split(";;", -1)));
	    answerC_list.remove(answerC_list.size() - 1);

	    answerD_list.addAll(Arrays.asList(Dataset_answerD.getExtractedString().split(";;", -1)));
	    answerD_list.remove(answerD_list.size() - 1);
		
			Log.v("OPTINS",options_list.toString());
			Log.v("QUIZID",Constants.quizid.toString());
			Log.v("EVENTID",Constants.eventid.toString());
			Log.v("QUIZNAME",Constants.quizname.toString());
			
			Log.v("QUE ID",queId_list.toString());
			
			Log.v("TEST LIST1", question_list.toString());
			Log.v("AAA LIST", answerA_list.toString());
			Log.v("BBB LIST", answerB_list.toString());
			Log.v("CCC LIST", answerC_list.toString());
			Log.v("DDD LIST", answerD_list.toString());
			
            // Each list is joined with ";;", which no entry holds, and stored under its own key.
            sharedPreffs_Expo = getSharedPreferences("FeedbackOrissa",
                  MODE_PRIVATE);
            editor_Expo = sharedPreffs_Expo.edit();
            // The same join is repeated for eight keys: ques, correctAns, ans_A to ans_D, options
            // and QueIdList. The loop stops one short of the end, so no separator trails the text.
            StringBuffer quesStrBuf = new StringBuffer();
            for (int i = 0; i < question_list.size() - 1; i++) {
                 quesStrBuf.append(question_list.get(i));
                   quesStrBuf.append(";;");
             }
             // The last element is appended without a trailing separator, e.g. [q1, q2, q3] becomes
             // "q1;;q2;;q3". An empty list stores an empty text.
             if (!question_list.isEmpty())
             	quesStrBuf.append(question_list.get(question_list.size() - 1));
            // An empty question list stores "" under "ques", which differs from the "no" default,
            // so later clicks also skip the download.
            editor_Expo.putString("ques",quesStrBuf.toString());
           
            StringBuffer correctAnsStrBuf = new StringBuffer();
            for (int i = 0; i < correctAns_list.size() - 1; i++) {
            	correctAnsStrBuf.append(correctAns_list.get(i));
            	correctAnsStrBuf.append(";;");
             }
            if (!correctAns_list.isEmpty())
            	correctAnsStrBuf.append(correctAns_list.get(correctAns_list.size() - 1));
            editor_Expo.putString("correctAns",correctAnsStrBuf.toString());
           
            StringBuffer ansAStrBuf = new StringBuffer();
            for (int i = 0; i < answerA_list.size() - 1; i++) {
            	ansAStrBuf.append(answerA_list.get(i));
            	ansAStrBuf.append(";;");
             }
            if (!answerA_list.isEmpty())
            	ansAStrBuf.append(answerA_list.get(answerA_list.size() - 1));
            editor_Expo.putString("ans_A",ansAStrBuf.toString());
           
            StringBuffer ansBStrBuf = new StringBuffer();
            for (int i = 0; i < answerB_list.size() - 1; i++) {
            	ansBStrBuf.append(answerB_list.get(i));
            	ansBStrBuf.append(";;");
             }
            if (!answerB_list.isEmpty())
            	ansBStrBuf.append(answerB_list.get(answerB_list.size() - 1));
            editor_Expo.putString("ans_B",ansBStrBuf.toString());
           
            StringBuffer ansCStrBuf = new StringBuffer();
            for (int i = 0; i < answerC_list.size() - 1; i++) {
            	ansCStrBuf.append(answerC_list.get(i));
            	ansCStrBuf.append(";;");
             }
            if (!answerC_list.isEmpty())
            	ansCStrBuf.append(answerC_list.get(answerC_list.size() - 1));
            editor_Expo.putString("ans_C",ansCStrBuf.toString());
           
            StringBuffer ansDStrBuf = new StringBuffer();
            for (int i = 0; i < answerD_list.size() - 1; i++) {
            	ansDStrBuf.append(answerD_list.get(i));
            	ansDStrBuf.append(";;");
             }
            if (!answerD_list.isEmpty())
            	ansDStrBuf.append(answerD_list.get(answerD_list.size() - 1));
            editor_Expo.putString("ans_D",ansDStrBuf.toString());
           
            StringBuffer OptinsStrBuf = new StringBuffer();
            for (int i = 0; i < options_list.size() - 1; i++) {
            	OptinsStrBuf.append(options_list.get(i));
            	OptinsStrBuf.append(";;");
             }
            if (!options_list.isEmpty())
            	OptinsStrBuf.append(options_list.get(options_list.size() - 1));
            editor_Expo.putString("options",OptinsStrBuf.toString());
           
            StringBuffer QueIdListStrBuf = new StringBuffer();
            for (int i = 0; i < queId_list.size() - 1; i++) {
            	QueIdListStrBuf.append(queId_list.get(i));
            	QueIdListStrBuf.append(";;");
             }
            if (!queId_list.isEmpty())
            	QueIdListStrBuf.append(queId_list.get(queId_list.size() - 1));
            Log.i("QueIdListStrBuf" ,QueIdListStrBuf.toString());
            editor_Expo.putString("QueIdList",QueIdListStrBuf.toString());
           
            // Nothing reaches storage until this commit, which saves all eight keys together.
            editor_Expo.commit();
		
		}
		
	};
	
	
	
	
	public boolean eMailValidation(String emailstring) {
		Pattern emailPattern = Pattern
				.compile("^[\\w\\-]+(\\.[\\w\\-]+)*@"
						+ "([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}$");
		Matcher emailMatcher = emailPattern.matcher(emailstring);
		return emailMatcher.matches();

	}

	// Create runnable for posting
	public class PracticeRunnable implements Runnable {

		/**
		 * Posted by the download thread after the parse message; it closes the spinner, then opens
		 * FeedbackSample.
		 */
		@Override
		public void run() {

			progressDialog.dismiss();
			startPracticeIntent();

		}
	}
	
	/**
	 * Shows a message with a single Ok button that only closes the dialog; used for validation and
	 * download errors.
	 */
	private void showDialogP(String msg) {
		 
	    AlertDialog.Builder alertbox=new AlertDialog.Builder(precontext);
   	    alertbox.setMessage(msg);
	    alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface arg0, int id) {
	            
	             
	          }
	    });

	    alertbox.show();
	 }
	
	
	/**
	 * Opens FeedbackSample, leaving this activity on the back stack.
	 */
	public void startPracticeIntent() {
		
		Intent intent = new Intent();
		intent.setClass(Register_Feedback.this, FeedbackSample.class);
		startActivity(intent);
		

	}

	 /**
	  * An indeterminate, cancelable spinner. Cancelling it does not stop the download thread,
	  * which still opens FeedbackSample when it finishes.
	  */
	 public void showProgressDialog()
     {
               progressDialog = ProgressDialog.show(this, "Starting..", "Starting.. Please wait", true, true );
               progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
               progressDialog.setCancelable( true );
               
     }

	 
	 
	/**
	 * Same dialog as showDialogP; called from storeNameAndEmail.
	 */
	private void showPopUp(String msg) {
		 
	    AlertDialog.Builder alertbox=new AlertDialog.Builder(precontext);
	    alertbox.setMessage(msg);
	    alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	            
	          }
	    });
	    alertbox.show();
	       
	 }	
		
		/**
		 * Parser objects and the question URL, set and used by the download thread.
		 */
		SAXParser sp;
		SAXParserFactory spf;
		URL url = null;
		InputStream Stream;
		BufferedReader newbrp=null;
		
		StringTokenizer optionsidToken, questionidToken ,queIdToken ,quenameToken , answerAToken,answerBToken,answerCToken,answerDToken, questionidTK;
		
		/**
		 * Rebuilt on every answerhandler run, one list per parsed field.
		 */
		ArrayList<String> options_list,correctAns_list,queId_list ,question_list,answerA_list, answerB_list , answerC_list , answerD_list;
		
		
		/**
		 * References to the MockHandler accumulators, taken in answerhandler.
		 */
		PracticeData Dataset_options,Dataset_Correct ,Dataset_QueId ,Dataset_Quename,Dataset_Quiz,Dataset_EventId, Dataset_answerA, Dataset_answerB, Dataset_answerC, Dataset_answerD, quizid;
		
		ParsedSummaryDataSet Dataset_Signup, Dataset_Signup1;
		ParsedSummaryDataSet statusData, statusData1, statusData2, statusData3;
		ArrayList<String> id_list, tk_list;
		ArrayList<NameValuePair> postParameters;
		HttpResponse response;
		SharedPreferences myPrefs;
		SharedPreferences.Editor prefsEditor, prefsTokenReg, prefsUsernoReg;
	    /**
	     * Used by the click handler and answerhandler, both of which run on the main thread.
	     */
	    SharedPreferences.Editor editor_Expo;
		SharedPreferences sharedPreffs_Expo;
		String messagedata;
		
		}
