/*
 * Shows one free-text feedback question and moves through the question list kept in Constants. The
 * question at Constants.counter is loaded from Constants.jsonArr_feedbak_data. Next records the
 * question's id with the typed text in Constants.feedbacValues, Back drops the last recorded
 * answer, and goToNextQuestion picks the next screen from the new counter. Cancel resets Constants
 * and returns to HomeScreen.
 */
package feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.HomeScreen;
import com.example.odishamicromax.SplashActivity;

import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Options extends Activity{

	public int time;
	TextView questionid,question;
	JSONObject jObj;

	Button nextQue,back,cancel;
	EditText edit_que;
	JSONObject jsonObjQA=new JSONObject();
	Timer t=new Timer();
	

	/**
	 * Returning to this screen after it was stopped launches SplashActivity.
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
		setContentView(R.layout.options0);

		nextQue=(Button) findViewById(R.id.next_feedback2);
		edit_que=(EditText) findViewById(R.id.comments_finish);
		edit_que.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View arg0) {
				time=0;

			}
		});
		back=(Button) findViewById(R.id.back_feedback2); 
		cancel=(Button) findViewById(R.id.cancle_feedback2); 
		questionid=(TextView) findViewById(R.id.questionid);
		question=(TextView) findViewById(R.id.bgtextid);
		// Shown one-based: counter 0 with 5 questions reads 1/5.
		questionid.setText((Constants.counter+1)+"/"+Constants.total_ques);
		try{
			jObj = Constants.jsonArr_feedbak_data.getJSONObject(Constants.counter);	
			question.setText(jObj.getString(Constants.Question));
		}catch (JSONException e) {
			e.printStackTrace();
		}	 
		back.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {
				time=0;
				t.cancel();
				System.out.println(time);

				goToNextQuestion(Constants.backword);  
			}
		});
		nextQue.setOnClickListener(new View.OnClickListener(){
			@Override  
			public void onClick(View v) {
				try {
					time=0;
					t.cancel();
					System.out.println(time);
					// Answers are appended in question order, so the answer for question k sits at
					// index k, which the back step relies on when it removes one.
					Constants.feedbacValues.add(new BasicNameValuePair(jObj.getString(Constants.QuestionId),
							edit_que.getText().toString()));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				goToNextQuestion(Constants.forword);  
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				t.cancel();
				Constants.resetConstants();
				Intent i=new Intent(Options.this, HomeScreen.class);
				startActivity(i);
				finish();
			}
		}); 
	}
	/**
	 * Back decrements the counter and removes the answer at the new index; forward increments it.
	 * For example, from counter 2 a back step makes the counter 1 and removes feedbacValues[1], so
	 * question 1 is shown again without its old answer. From counter 0 a back step gives -1,
	 * removes nothing, clamps the counter to 0 and shows a toast while this screen stays open.
	 */
	private void goToNextQuestion(int flow){

		int options=4;
		if(flow==Constants.backword){
			Constants.counter--;
			if(Constants.counter>=0){
				Constants.feedbacValues.remove(Constants.counter);
			}

		}else if(flow==Constants.forword){
			Constants.counter++;
		}
		if(Constants.counter< Constants.total_ques){
			if(Constants.counter<0){
				// already at the first question, stay on it
				Constants.counter=0;
				Toast.makeText(getApplicationContext(),"Sorry  previous question is not there",
						Toast.LENGTH_SHORT).show();
			}else{
				try{
					JSONObject jObj = Constants.jsonArr_feedbak_data.getJSONObject(Constants.counter);	
					// An Options value of 0 marks a free-text question, handled again by this
					// class; any other count goes to FeedbackSample. If the field cannot be read,
					// the starting value 4 also sends it to FeedbackSample.
					options=Integer.parseInt(jObj.getString(Constants.Options));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(options==0){
					Intent intent = new Intent(this, Options.class);  
					startActivity(intent);	
				} else{
					Intent intent = new Intent(this, FeedbackSample.class);  
					startActivity(intent); 
				}
				finish();
			}
		}
		else{
			// Once the counter reaches total_ques every question has been answered, and Finish
			// collects and submits the answers.
			Intent intent = new Intent(this, Finish.class);  
			startActivity(intent); 	
			finish();
		}
	}
	/**
	 * The back key does nothing, so navigation goes only through the Back, Next and Cancel
	 * buttons.
	 */
	@Override
	public void onBackPressed() {
       
		return ;
}
}
