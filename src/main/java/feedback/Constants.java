/*
 * Holds the mutable state that the quiz and feedback screens share through public static fields:
 * progress counters, the parsed question set, the answers collected so far, JSON key names, preset
 * values and lists for online results. FeedbackSample fills jsonArr_feedbak_data once, then each
 * of its instances reads the question at counter and appends to feedbacValues. resetConstants
 * rewinds progress for a new run. Two helpers write one answer per question id into the private
 * "FinalFeedback" preferences file, or empty it.
 */
package feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so values last for the whole process and a change made by one screen is
 * seen by all others. counter is the 0-based index of the current question. backword (0) and
 * forword (1) are the flow codes that goToNextQuestion compares against, and because they are not
 * final, changing either one changes which branch it takes.
 */
public class Constants {

	/*
	 * @FOR : For getting question of quiz
	 */

	public static int Score, total_question, que_no = 1, counter = 0, backword = 0, forword = 1;

	/*
	 * @FOR : To check last question
	 */
	public static boolean isLast = false;

	/*
	 * @FOR : getting question id counter
	 */
	public static int count, count_val, count_id, cunt_val, cunt_val1,
	count_value;
	/*
	 * @FOR : getting quizz id
	 */
	public static String quiz_id;
	public static PracticeData quizid, eventid;

	/********************* PROPERTIES ***********************/
	// ----- For Synching question and anser to server ------//
	public static JSONObject jsonObjResponse = new JSONObject();
	public static JSONArray jsonArrFeedBack = new JSONArray();
	/**
	 * Holds one JSONObject per question, keyed by Question, QuestionId, Options and ansA to ansD.
	 * FeedbackSample loads it only while it is empty, and resetConstants does not empty it, so
	 * later runs in the same process reuse the first load.
	 */
	public static JSONArray jsonArr_feedbak_data = new JSONArray();
	public static JSONObject jsonObj_Final_Feedback = new JSONObject();
	
	public static JSONArray final_jsonArrFeedBack = new JSONArray();

	/**
	 * A scratch object that gets a new instance for each question in the loading loop; after
	 * loading it refers to the last question.
	 */
	public static JSONObject jsonObj_que_data;
	
	/**
	 * Holds (question id, answer text) pairs in question order, and an empty value marks a skipped
	 * question. On entry to question i the list holds i pairs, so going back removes index i-1.
	 */
	public static ArrayList<NameValuePair> feedbacValues = new ArrayList<NameValuePair>();


	/**
	 * JSON key names; Comments maps to "OverAllComments", not to its own name.
	 */
	public static String EventId = "EventId", QuizId = "QuizId", Name = "Name",
			Email = "Email", Company = "Company", Desig = "Desig",
			Phone = "Phone", RespTime = "RespTime", RespCat = "RespCat",
			RespLoc = "RespLoc", questionId = "questionId", ansValue = "ansValue",
			Comments = "OverAllComments",Feedback = "Feedback", AppComments = "AppComments",
			UserLevel = "UserLevel", 
			
			Question = "Question", QuestionId = "QuestionId", 
			ansA = "ansA", ansB = "ansB", ansC = "ansC", ansD = "ansD",
			Options = "Options";
	
	// --------FEEEDBACK URL------------//
	public static String url_syncToServer = "http://feedback-server.example/app/feedback_xml.php";
	public static String url_getFeedbackData = "http://feedback-server.example/app/feedback.xml";
	
	// -------------FOR SELECTING IN FEEDBACK OR QUIZ CATEGORY--------//
	public static String selectedCatagory = null;
	public static String selectedSharedPreference = null;
	
	public static boolean registrationRequired = true;
	public static boolean OverAllFirstTime = true;
	public static boolean datastoredForConference = false;

	// ------Actual Data included -----------//
     public static String EventIdData = "111";
     public static String QuizIdData = "70819";
	 /**
	  * Name, Email, questionIdData and ansValueData start as null, while their neighbours start as
	  * a single space.
	  */
	 public static String NameData = null;
	 public static String EmailData = null;
	 public static String CompanyData = " ";
	 public static String DesigData = " ";
	 public static String PhoneData = " ";
	 public static String RespTimeData = " ";
	 public static String RespCatData = " ";
	 public static String RespLocData = " ";
	 public static String questionIdData  = null;
	 public static String ansValueData = null;
	 public static String CommentsData = " ";
	 public static String AppCommentsData = " ";
	 public static String UserLevelData = " ";
	 public static boolean FirstTime = true;


/***************** FOR ONLINE ************************/
	public static ArrayList<String> Question_list = new ArrayList<String>();
	/**
	 * resetConstants clears these two lists but leaves the result lists below as they are.
	 */
	public static ArrayList<String> answer_list = new ArrayList<String>();
	public static String winorder, istie, tieno,
	iswinner, name, image, score, userno;
	public static ArrayList<String> winorder_list = new ArrayList<String>();
	public static ArrayList<String> isTie_list = new ArrayList<String>();
	public static ArrayList<String> tieno_list = new ArrayList<String>();
	public static ArrayList<String> iswinner_list = new ArrayList<String>();
	public static ArrayList<String> name_list = new ArrayList<String>();
	public static ArrayList<String> image_list = new ArrayList<String>();
	public static ArrayList<String> score_list = new ArrayList<String>();
	public static PracticeData isavailable, options, quizname;

	public static String messagedata;
	/**
	 * Set from the number of QueIdList entries when questions load; used as the shown total and as
	 * the end point in goToNextQuestion.
	 */
	public static int total_ques = 0;

	public static String finalresult, regToken, token, city;

	public static int image_count, name_count, score_count;
	public static Bitmap myBitmap0, myBitmap1, myBitmap2, myBitmap3, myBitmap4,
	myBitmap;
	public static File file;
	/**
	 * Resets quiz progress and empties feedbacValues. jsonArr_feedbak_data, total_ques and the
	 * feedback flags keep their contents.
	 */
	public static void resetConstants() {
    // Together with counter 0 and que_no 1 below, the emptied list makes the next FeedbackSample
    // start at entry 0 with no answers.
    feedbacValues.clear();
    isLast = false;
    count = 0;
    count_val = 0;
    counter = 0;
    messagedata = null;
    Question_list.clear();
    answer_list.clear();
    quiz_id = null;
    quizid = null;
    eventid = null;
    count_value = 0;
    count_id = 0;
    cunt_val = 0;
    cunt_val1 = 0;
    Score = 0;
    userno = null;
    isavailable = null;
    total_question = 0;
    quizname = null;
    options = null;
    que_no = 1;
	}
	//----Sahred prefrence for storing data offline---//
	
		public static void  storeFeedbacktoShrPreffs(Context myContext, String queId, String ansValue){

		    // Each question id is its own key, so storing the same id again overwrites the earlier
		    // answer; commit writes synchronously and its result is ignored.
		    final  SharedPreferences sharedPreffsFeedback = myContext.getSharedPreferences("FinalFeedback", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreffsFeedback.edit();
			editor.putString(queId, ansValue);
			editor.commit();
	
		}
	//----Clr Sahred prefrence---//
		public static void  clearSharPreffs(Context myContext){

		    final  SharedPreferences sharedPreffsFeedback = myContext.getSharedPreferences("FinalFeedback", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreffsFeedback.edit();
			// Removes every key in "FinalFeedback" only; the question file read by FeedbackSample
			// is a separate file and is kept.
			editor.clear();
			editor.commit();
	
		}
		
	 /***************** FOR ONLINE ONLY ************************/
	public static String url_server = "http://feedback-server.example/QuizApp/php_xml/quiz_xml.php?";
	
	public static MockHandler mockHandler = null;
	public static QuizListHandler quizlistHandler = null;

	public static ArrayList<String> sessionid = new ArrayList<String>();
	public static ArrayList<String> title = new ArrayList<String>();
	public static ArrayList<String> speaker = new ArrayList<String>();
	public static ArrayList<String> descr = new ArrayList<String>();
	public static ArrayList<String> starttime = new ArrayList<String>();
	public static ArrayList<String> venue = new ArrayList<String>();

}
