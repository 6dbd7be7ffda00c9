/*
 * Shows a screen with a tweet button, and a click on it starts PrepareRequestTokenActivity.
 */
package com.selrefen.blogodisha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.biz.odisha.tourism.R;

public class AndroidTwitterSample extends Activity
{
	   /**
	    * When run, shows a long "Tweet sent !" toast; a Toast has to be shown from a thread with a
	    * Looper, such as the UI thread.
	    */
	   final Runnable mUpdateTwitterNotification = new Runnable() {
	       public void run() {
	        Toast.makeText(getBaseContext(), "Tweet sent !", Toast.LENGTH_LONG).show();
	       }
	   };
	   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twittermain);
    
        Button tweet = (Button)findViewById(R.id.btn_tweet);
        tweet.setOnClickListener(new View.OnClickListener() {
        
            @Override
            public void onClick(View v)
            {
                // An explicit intent built with the application context. It is started through
                // this activity's own startActivity, so no new-task flag is needed.
                Intent i = new Intent(getApplicationContext(), PrepareRequestTokenActivity.class);
                startActivity(i);  
            }
        });
    }
}
