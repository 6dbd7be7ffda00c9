/*
 * Shows one feedback question with four answer buttons. On first use it builds
 * Constants.jsonArr_feedbak_data from parallel ";;"-separated lists in a preferences file, then
 * displays the entry at Constants.counter. An answer or a skip appends a (question id, answer)
 * pair to Constants.feedbacValues and calls goToNextQuestion. That method moves counter, opens the
 * Options screen or another FeedbackSample depending on the next question's Options value, or
 * opens Finish after the last question, and then finishes this instance. Cancel resets the shared
 * state and returns to HomeScreen.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.HomeScreen;
import com.example.odishamicromax.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance shows a single question. Answering, skipping or going back starts a new activity
 * and finishes this one instead of refreshing these views, and the position is kept in
 * Constants.counter.
 */
public class FeedbackSample extends Activity{
	TextView questionNum, question;
	Button mGreenbtn, mRegid, next, back, answera, answerb  ,answerc, answerd, cancle;
	/**
	 * The question currently shown, set by setdataToWidgets; the click handlers read its
	 * QuestionId when recording an answer.
	 */
	JSONObject jObj;


	/**
	 * Cancelled in onPause and on every click; after cancel a java.util.Timer accepts no more
	 * tasks, so any scheduling would need a new instance.
	 */
	Timer t = new Timer();
	public int time;

	/**
	 * With no call to super, the hardware back key neither closes the screen nor steps to the
	 * previous question; only the back button moves backwards.
	 */
	@Override
	public void onBackPressed() {
		// Back key is disabled on this screen
	}
	/**
	 * Runs when the stopped activity comes back to the front, for example after leaving the app.
	 * It opens SplashActivity on top without finishing this screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SplashActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		time = 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		t.cancel();
	}
	@Override
	protected void onStart() {
		super.onStart();
		time = 0;
	}
	/**
	 * Parallel lists read from preferences, in which element i of each list belongs to question i.
	 */
	ArrayList<String> Q_LIST, CorrectAns_LIST, ansA_LIST, ansB_LIST, ansC_LIST, ansD_LIST, Optins_LIST, QueID_LIST;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options4);

		next = (Button)findViewById(R.id.next_feedback);
		back = (Button)findViewById(R.id.back_feedback);
		cancle = (Button)findViewById(R.id.cancle_feedback);
		answera =(Button) findViewById(R.id.ansbtn1id);
		answerb =(Button) findViewById(R.id.ansbtn2id);
		answerc =(Button) findViewById(R.id.ansbtn3id);
		answerd =(Button) findViewById(R.id.ansbtn4id);
		questionNum = (TextView)findViewById(R.id.tv_question_num);
		question = (TextView)findViewById(R.id.tv_question);
		
		

		// Because the array is static, the instances created for later questions find it filled,
		// skip the preferences read and show entry counter directly.
		if(Constants.jsonArr_feedbak_data.length()>0){
			setdataToWidgets();
		}else{
			//--------- Method For accesing Offline data----------//
			storedOfflineData_ConfferenceSession();
		}

		
		cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			// Rewinds counter and clears the answers so the next run starts at question 1; the
			// loaded questions stay in memory.
			Constants.resetConstants();
			t.cancel();
			Intent i = new Intent(FeedbackSample.this,HomeScreen.class);
			startActivity(i);
			finish();
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				time =0 ;
				t.cancel();
				System.out.println(time);
				
				// At the first question there is nothing earlier to show. Disabling the button
				// lasts only for this instance, because each question gets a new activity.
				if(Constants.counter==0){		//For disabling the back button in first question itself
					back.setClickable(false);
				}else{
					// Steps back one question. For example, on question 3 (counter 2) the list
					// holds two pairs; counter becomes 1 and the pair at index 1 is removed, so
					// question 2 is shown again with no answer recorded.
					goToNextQuestion(Constants.backword);
				}
			}
		});

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				time = 0;
				t.cancel();
				System.out.println(time);
				
				//Skipping stores an empty answer for the question
			try {
				// If the id cannot be read, no pair is added but the screen still advances.
				Constants.feedbacValues.add(new BasicNameValuePair(jObj.getString(Constants.QuestionId), ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
				goToNextQuestion(Constants.forword);
			}
		});

		answera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				time = 0;
				t.cancel();
				System.out.println(time);
				
				// Only the chosen button is shown green, and the other three are set back to
				// normal.
				answera.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_a_green));
				answerb.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_b_normal));
				answerc.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_c_normal));
				answerd.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_d_normal));
				
				//storing Question id and answer
				try {
					// The stored value is the button's label, meaning the answer text copied from
					// ansA, not a letter.
					Constants.feedbacValues.add(new BasicNameValuePair(jObj.getString(Constants.QuestionId), answera.getText().toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
						
				goToNextQuestion(Constants.forword);
			}
		});

		answerb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				time = 0;
				t.cancel();
				System.out.println(time);
				answerb.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_b_green));
				answera.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_a_normal));
				answerc.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_c_normal));
				answerd.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_d_normal));
				
				try {
					Constants.feedbacValues.add(new BasicNameValuePair(jObj.getString(Constants.QuestionId), answerb.getText().toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				goToNextQuestion(Constants.forword);
			}
		});
		answerc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				time = 0;
				t.cancel();
				System.out.println(time);
				answerc.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_c_green));
				answera.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_a_normal));
				answerb.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_b_normal));
				answerd.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_d_normal));
				
				try {
					Constants.feedbacValues.add(new BasicNameValuePair(jObj.getString(Constants.QuestionId), answerc.getText().toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				goToNextQuestion(Constants.forword);
			}
		});
		answerd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				time = 0;
				t.cancel();
				System.out.println(time);
				
				answerd.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_d_green));
				answera.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_a_normal));
				answerb.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_b_normal));
				answerc.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_play_c_normal));
				try {
					Constants.feedbacValues.add(new BasicNameValuePair(jObj.getString(Constants.QuestionId), answerd.getText().toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				goToNextQuestion(Constants.forword);
			}
		});

	}

	/********************************** METHOD FOR ACCESSING OFFLINE DATA FROM SHARED PREFRENCE *****************************/
	private void storedOfflineData_ConfferenceSession() {

		// Question data comes from this private file, which is separate from the "FinalFeedback"
		// answers file.
		final SharedPreferences sharedPreffsConference = getSharedPreferences("FeedbackOrissa", Context.MODE_PRIVATE);
		
		// Each key holds a ";;"-separated list, and element i of every list belongs to question
		// i. A missing key gives "no", which becomes a one-element list.
		String ques = sharedPreffsConference.getString("ques", "no");
		String correctAns = sharedPreffsConference.getString("correctAns", "no");
		String ans_A = sharedPreffsConference.getString("ans_A", "no");
		String ans_B = sharedPreffsConference.getString("ans_B", "no");
		String ans_C = sharedPreffsConference.getString("ans_C", "no");
		String ans_D = sharedPreffsConference.getString("ans_D", "no");
		String options = sharedPreffsConference.getString("options", "no");
		String QueId_list_string = sharedPreffsConference.getString("QueIdList", "no");

		Log.i("Data from sharpreff", ques);

		// Splitting keeps empty entries and commas, so the lists stay in step.
		Q_LIST = new ArrayList<String>(Arrays.asList(ques.split(";;", -1)));     //---------Question list-------//
		
		CorrectAns_LIST = new ArrayList<String>(Arrays.asList(correctAns.split(";;", -1)));
		ansA_LIST = new ArrayList<String>(Arrays.asList(ans_A.split(";;", -1)));
		ansB_LIST = new ArrayList<String>(Arrays.asList(ans_B.split(";;", -1)));
		ansC_LIST = new ArrayList<String>(Arrays.asList(ans_C.split(";;", -1)));
		ansD_LIST = new ArrayList<String>(Arrays.asList(ans_D.split(";;", -1)));
		Optins_LIST = new ArrayList<String>(Arrays.asList(options.split(";;", -1)));
		QueID_LIST = new ArrayList<String>(Arrays.asList(QueId_list_string.split(";;", -1)));
		
		
		
		Log.i("QUESTION_LIST", Q_LIST.toString());
		Log.i("CORRECTANS_LIST", CorrectAns_LIST.toString());
		Log.i("ANSWER_A_LIST", ansA_LIST.toString());
		Log.i("ANSWER_B_LIST", ansB_LIST.toString());
		Log.i("ANSWER_C_LIST", ansC_LIST.toString());
		Log.i("ANSWER_D_LIST", ansD_LIST.toString());
		Log.i("OPTIONS_LIST", Optins_LIST.toString());
		Log.i("QUEID_LIST", QueID_LIST.toString());
		
		
		//------------adding data toward constatnt data storee----------//
		Constants.total_ques = QueID_LIST.size();
		
		// The question count comes from QueIdList, so every other list needs at least as many
		// entries, or get(i) throws IndexOutOfBoundsException, which this catch does not handle.
		// For example, "7;;8;;9" gives three questions, and element 0 of each list goes into the
		// first object.
		for(int i = 0; i <Constants.total_ques; i++){
			// A new object is needed on each pass because put stores a reference; reusing one
			// object would make every array entry the same question.
			Constants.jsonObj_que_data = new JSONObject();
			
			try {
				Constants.jsonObj_que_data.put(Constants.Question, Q_LIST.get(i));
				Constants.jsonObj_que_data.put(Constants.QuestionId, QueID_LIST.get(i));
				// Kept as a string; goToNextQuestion turns it into a number with Integer.parseInt,
				// so it must hold digits.
				Constants.jsonObj_que_data.put(Constants.Options, Optins_LIST.get(i));
				Constants.jsonObj_que_data.put(Constants.ansA, ansA_LIST.get(i));
				Constants.jsonObj_que_data.put(Constants.ansB, ansB_LIST.get(i));
				Constants.jsonObj_que_data.put(Constants.ansC, ansC_LIST.get(i));
				Constants.jsonObj_que_data.put(Constants.ansD, ansD_LIST.get(i));
				
				//---Adding above data to master jsonData----//
				Constants.jsonArr_feedbak_data.put(Constants.jsonObj_que_data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		Log.i("jsonArr_feedbak_data", Constants.jsonArr_feedbak_data.toString());
		
		// Shows the entry at the current counter, which is 0 for a fresh run.
		setdataToWidgets();
	}
	/********************************** METHOD FOR ACCESSING OFFLINE DATA FROM SHARED PREFRENCE ENDS HERE *****************************/
	

	/*********************************************** SET DATA TO WIDGETS *************************************/
	private void setdataToWidgets() {

		// The position shown is 1-based, so counter 0 with total_ques 5 shows "1/5".
		questionNum.setText((Constants.counter+1) + "/" + Constants.total_ques);

		try {
			// An index outside the array throws JSONException, which is caught here, so the
			// widgets keep their layout text.
			jObj = Constants.jsonArr_feedbak_data.getJSONObject(Constants.counter);
			
			question.setText(jObj.getString(Constants.Question));
			answera.setText(jObj.getString(Constants.ansA));
			answerb.setText(jObj.getString(Constants.ansB));
			answerc.setText(jObj.getString(Constants.ansC));
			answerd.setText(jObj.getString(Constants.ansD));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/*********************************************** SET DATA TO WIDGETS ENDS HERE *************************************/
	
	private void goToNextQuestion(int flow) {

		// The default 4 is used if the Options value cannot be read, which sends the user to
		// another FeedbackSample.
		int options = 4;

		// A flow other than backword or forword leaves counter unchanged.
		if (flow == Constants.backword) {
			Constants.counter--;
			// Removes the pair for the question being returned to, so the list size again equals
			// counter.
			Constants.feedbacValues.remove(Constants.counter);
		} else if (flow == Constants.forword) {
			// Advancing from the last question makes counter equal total_ques, which leads to
			// Finish below.
			Constants.counter++;
		}

		if (Constants.counter < Constants.total_ques) {
			// A negative counter starts no screen, but this activity still finishes.
			if (Constants.counter >= 0) {
				try {
					JSONObject jObj = Constants.jsonArr_feedbak_data.getJSONObject(Constants.counter);
					options = Integer.parseInt(jObj.getString(Constants.Options));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// An Options value of 0 opens the Options screen; any other value, including the
				// default 4, opens another FeedbackSample for that question.
				if (options == 0) {
					Intent intent = new Intent(this, Options.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, FeedbackSample.class);
					startActivity(intent);
				}

			}
		} else {
			// Reached once every question is answered or skipped. For example, with 5 questions
			// counter becomes 5 here.
			Intent intent = new Intent(this, Finish.class);
			startActivity(intent);
		}
		// The next screen takes over, so this one is not left behind it
		finish();
	}

}
