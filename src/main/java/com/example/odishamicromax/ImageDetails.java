package com.example.odishamicromax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

/**
 * Shows one gallery image with its title and description, and reads the description aloud with
 * text-to-speech when the button is tapped.
 */
public class ImageDetails extends Activity implements View.OnClickListener,TextToSpeech.OnInitListener {
	ImageView imageView ,home,resolution,mapIcon;
	TextView placeName, decription;
    TextToSpeech myTTS;
    ImageButton ib;
    public int time;
    private static final int MY_DATA_CHECK_CODE = 0;
    int counter = 0;
	int index;
	String titles,descriptions, med;
	
	String[] med_url;
	 File[] imageList = null;
    
    Timer t = new Timer();
	/**
	 * This initializer reads Constants.arraypos when the activity is constructed, so the category
	 * must be set before the activity is launched.
	 */
	File dirgallerycat =  new File(Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/ODISHADATA/CATEGORYDETAILS/CATEGORY"+ Constants.arraypos);
	int size;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagedesc);
        
		// Initialize the home button
		home = (ImageView) findViewById(R.id.home);
		
        //create our TextToSpeech Object
        myTTS = new TextToSpeech(this, this);
        
		//Read files from Directory
		imageList = dirgallerycat.listFiles();
		//Read shared preference for descriptions
		SharedPreferences shr_details = getSharedPreferences("image_details", Context.MODE_PRIVATE);
		titles = shr_details.getString("title"+Constants.arraypos, null);
		descriptions = shr_details.getString("description"+Constants.arraypos, null);
		med = shr_details.getString("medimg"+Constants.arraypos, null);
		
		Log.v("medium images11", med);
		med_url = med.split(";;");
		Log.i("urlmed", med_url.toString());
		// Each stored value is a ";;"-joined list indexed by image position. String.split drops
		// trailing empty entries, so "a;;b;;;;" gives only two elements and the arrays can be
		// shorter than the image count.
		Constants.imageDesc = descriptions.split(";;");
		Constants.imageTitle = titles.split(";;");
		Log.v("Constants.imageDesc", Constants.imageDesc.toString());
		Log.v("Constants.imageTitle", Constants.imageTitle.toString());

		// Set layout to views
		imageView = (ImageView) findViewById(R.id.imageView_image_details);
		placeName= (TextView) findViewById(R.id.placename);
		decription= (TextView) findViewById(R.id.description);
		decription.setMovementMethod(new ScrollingMovementMethod());

		// Take position of the image
		index=getIntent().getExtras().getInt("Position");
		
		// Set the position to the view
		imageView.setImageBitmap(createimage(index));
		// Set title and description

		if (index < Constants.imageTitle.length) {
			if (!Constants.imageTitle[index].equals(""))
				placeName.setText(Constants.imageTitle[index]);
		} else {
			placeName.setText("Not Available");
		}
		
		if (index < Constants.imageDesc.length) {
			if (!Constants.imageDesc[index].equals(""))
				decription.setText(Constants.imageDesc[index]);
		} else {
			decription.setText("Not Available");
		}
		
		
		//Setting onclicklistener to the home button
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stop speech first so it does not go on after this screen finishes.
				myTTS.stop();
				Constants.setSelectedImage = true;
				Intent i = new Intent(ImageDetails.this,GalleryClass1.class);
		        startActivity(i);
		        finish();
			}
		});
	
		ib = (ImageButton)findViewById(R.id.imageButton1);
		
		//respond to clicks
		ib.setOnClickListener(this);

		//cancelling the timer
        t.cancel();
        
        //check for TTS data
        Intent checkTTSIntent = new Intent();
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
	}


	public void onClick(View v) {
       //get the description text
       String words = decription.getText().toString();
       speakWords(words);
	}
	//speak the text, or stop speaking if already started
    private void speakWords(String speech) {
 	   // counter only flips between 0 and 1, so taps alternate between speaking and stopping, even
 	   // if the previous speech already ended. QUEUE_FLUSH drops anything still queued.
 	   if(counter==0){
    		//speak straight away
            myTTS.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
            counter++;
        }else{
        	myTTS.stop();
        	counter--;
        }
    }
	//act on result of TTS data check
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_DATA_CHECK_CODE) {
            // This replaces the engine created in onCreate, which is shut down first, and onInit
            // runs again for the new one.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                 //the user has the necessary data - create the TTS
                myTTS.shutdown();
                myTTS = new TextToSpeech(this, this);
            }
            else {
                    //no data - install it now
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        }
    }
	//setup TTS
	 public void onInit(int initStatus) {
	        //check for successful instantiation
	    	if (initStatus == TextToSpeech.SUCCESS) {
	    		// Any available result, down to the language alone, sets English.
	    		if(myTTS.isLanguageAvailable(Locale.US)>=TextToSpeech.LANG_AVAILABLE)
	    			myTTS.setLanguage(Locale.ENGLISH);
	        } else if (initStatus == TextToSpeech.ERROR) {
	        	final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	        	alertDialog.setTitle("Sorry");
	        	alertDialog.setMessage("Text to speech failed...");
	        	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	        	      public void onClick(DialogInterface dialog, int which) {
	        	       dialog.cancel();
	        	    } });
	        alertDialog.show();
	        }
	    }
	
	

	
	//for creating bitmaps
	private Bitmap createimage(int j) {
		Bitmap b = null;
		try {

			// Images are named by position, for example imgcat3.png. decodeFile returns null for a
			// missing or unreadable file, which clears the view instead of reaching the catch.
			File image = new File(dirgallerycat, "imgcat"+j+".png");
			//convert the image to a bitmap
			b = BitmapFactory.decodeFile(image.getAbsolutePath()); 
		
		}

		catch (OutOfMemoryError e) {
			System.gc();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), CategoryListView.class);
			startActivity(intent);
		}
		return b;

	}
	
	@Override
	protected void onDestroy() {
		myTTS.shutdown();
		super.onDestroy();
	}

	/**
	 * After the default back handling, the gallery is opened explicitly.
	 */
	public void onBackPressed(){
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), GalleryClass1.class);
		startActivity(intent);
		finish();
	}

}
