/*
 * Walks the feedback flow that starts from the home screen. Registering a name and email downloads
 * five questions and caches their ids. Each question screen records one answer in
 * feedback.Constants.feedbacValues and then starts the next screen, with the free-text fourth
 * question handled on Options. Finish stores every submitted feedback as a JSON array in external
 * storage and posts it to the server. Helpers register a user, answer every question and read the
 * saved array back from the file.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.*;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.HomeScreen;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Register, answer the questions, finish and submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Before
	public void setUp() throws Exception {
		freshStart();
		// Finish writes its file to external storage, so the shadow storage state is marked
		// mounted before any test reaches it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private Register_Feedback openRegister() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.feedback);
		return opened(home, Register_Feedback.class);
	}

	private FeedbackSample register(String name, String email) throws Exception {
		Register_Feedback register = openRegister();
		type(register, R.id.registername, name);
		type(register, R.id.registeremail, email);
		click(register, R.id.registerid);
		return opened(register, FeedbackSample.class);
	}

	/** Answers the four-answer questions with B and the free-text one with the text. */
	private Finish answerAll(FeedbackSample first, String freeText) throws Exception {
		Activity screen = first;
		// Each pass answers the current screen and builds whichever activity it started. The loop
		// stops at the first screen that is neither a question nor the free-text page, and the
		// cast requires that screen to be Finish. With five questions, the fourth being free text,
		// this takes five passes.
		while (screen instanceof FeedbackSample || screen instanceof Options) {
			if (screen instanceof Options) {
				type(screen, R.id.comments_finish, freeText);
				click(screen, R.id.next_feedback2);
			} else {
				click(screen, R.id.ansbtn2id);
			}
			String next = nextScreen(screen);
			// The next screen's type is known only from the started intent's class name, so
			// Class.forName lets one loop follow both question types.
			screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class)).setup().get();
		}
		return (Finish) screen;
	}

	/** The feedbacks Finish has saved on the card. */
	private JSONArray savedFeedbacks() throws Exception {
		// The file holds one JSON array with one object per submitted feedback.
		return new JSONArray(new String(Files.readAllBytes(new File(
				Environment.getExternalStorageDirectory(), "biz/OrissaAppData.txt").toPath())));
	}

	@Test
	public void registeringDownloadsCachesAndShowsTheFirstQuestion() throws Exception {
		FeedbackSample question = register("Ravi", "ravi@example.com");

		assertEquals("1/5", text(question, R.id.tv_question_num));
		assertEquals("How did you find the gallery, its photos and texts?", text(question, R.id.tv_question));
		assertEquals("Excellent", text(question, R.id.ansbtn1id));
		assertEquals("Poor", text(question, R.id.ansbtn4id));
		// The cached ids are joined with ";;" and have no trailing separator, which differs from
		// the handlers' terminated lists.
		assertEquals("1;;2;;3;;4;;5", question.getSharedPreferences("FeedbackOrissa", 0).getString("QueIdList", null));
	}

	@Test
	public void aSecondRegistrationOpensTheQuestionsFromTheCache() throws Exception {
		register("Ravi", "ravi@example.com");
		// freshStart resets static values but not SharedPreferences, so the cached question ids
		// let the second registration go straight to FeedbackSample.
		freshStart();
		Register_Feedback register = openRegister();
		type(register, R.id.registername, "Ravi");
		type(register, R.id.registeremail, "ravi@example.com");
		click(register, R.id.registerid);
		assertEquals(FeedbackSample.class.getName(), nextScreen(register));
	}

	@Test
	public void registerChecksNameAndEmail() throws Exception {
		Register_Feedback register = openRegister();
		type(register, R.id.registeremail, "ravi@example.com");
		click(register, R.id.registerid);
		assertEquals("Please enter your name", alertMessage());
		type(register, R.id.registername, "Ravi");
		type(register, R.id.registeremail, "");
		click(register, R.id.registerid);
		assertEquals("Please enter your email Id", alertMessage());
		// This address has no domain ending. The format check is expected to reject it, colour
		// email_check red and start no screen.
		type(register, R.id.registeremail, "ravi@example");
		click(register, R.id.registerid);
		assertEquals("Please enter a valid email Id", alertMessage());
		assertEquals(Color.RED, ((TextView) register.findViewById(R.id.email_check)).getCurrentTextColor());
		assertEquals(null, nextScreen(register));
	}

	@Test
	public void answersAreRecordedAndBackDropsTheLastOne() throws Exception {
		FeedbackSample first = register("Ravi", "ravi@example.com");
		click(first, R.id.ansbtn1id);
		FeedbackSample second = opened(first, FeedbackSample.class);
		assertTrue(first.isFinishing());
		assertEquals("2/5", text(second, R.id.tv_question_num));
		// Skipping stores an empty answer, which shows as "2=" in the map below.
		click(second, R.id.next_feedback); // skipped
		FeedbackSample third = opened(second, FeedbackSample.class);
		assertTrue(second.isFinishing());
		click(third, R.id.ansbtn3id);
		Options free = opened(third, Options.class);
		assertTrue(third.isFinishing());
		assertEquals("4/5", text(free, R.id.questionid));
		assertEquals("What should we add to the app?", text(free, R.id.bgtextid));
		// Answers are keyed by question number in order. Going back from question 4 removes entry
		// 3, leaving only 1 and 2.
		assertEquals("[1=Excellent, 2=, 3=A little]", Constants.feedbacValues.toString());

		click(free, R.id.back_feedback2);
		FeedbackSample again = opened(free, FeedbackSample.class);
		assertTrue(free.isFinishing());
		assertEquals("3/5", text(again, R.id.tv_question_num));
		assertEquals("[1=Excellent, 2=]", Constants.feedbacValues.toString());

		click(again, R.id.cancle_feedback);
		assertEquals(HomeScreen.class.getName(), nextScreen(again));
		assertTrue(again.isFinishing());
	}

	@Test
	public void submitSavesAndSendsTheFeedback() throws Exception {
		Finish finish = answerAll(register("Ravi", "ravi@example.com"), "More beaches");
		click(finish, R.id.home_finish);
		// Leaving Finish before submitting raises an alert instead of going home.
		assertEquals("Please submit your Feedback", alertMessage());

		type(finish, R.id.comments_finish, "Lovely trip");
		click(finish, R.id.submit_finish);
		waitForAlert("Your feedback is successfully submitted to Server");
		JSONObject saved = savedFeedbacks().getJSONObject(0);
		assertEquals("Ravi", saved.getString("Name"));
		assertEquals("Lovely trip", saved.getString("OverAllComments"));
		// Index 3 is the fourth answer, the free-text one given on Options.
		assertEquals("More beaches", saved.getJSONArray("Feedback").getJSONObject(3).getString("ansValue"));
		pressOk();
		assertEquals(HomeScreen.class.getName(), nextScreen(finish));

		// another day: the next feedback is added to the saved ones
		freshStart();
		finish = answerAll(register("Sita", "sita@example.com"), "Boat rides");
		click(finish, R.id.submit_finish);
		waitForAlert("Your feedback is successfully submitted to Server");
		JSONArray all = savedFeedbacks();
		assertEquals("Sita", all.getJSONObject(1).getString("Name"));
	}

	@Test
	public void eachFeedbackHoldsOnlyItsOwnAnswersAfterASubmitOrACancel() throws Exception {
		click(answerAll(register("Ravi", "ravi@example.com"), "More beaches"), R.id.submit_finish);
		waitForAlert("Your feedback is successfully submitted to Server");
		pressOk();
		// one start cancelled on the second question, one on the free-text fourth
		FeedbackSample first = register("Sita", "sita@example.com");
		click(first, R.id.ansbtn1id);
		click(opened(first, FeedbackSample.class), R.id.cancle_feedback);
		Activity screen = register("Sita", "sita@example.com");
		// Two passes answer questions 1 and 2 and reach question 3. Answering that opens Options,
		// which is then cancelled.
		for (int question = 1; question < 3; question++) {
			click(screen, R.id.ansbtn1id);
			screen = opened(screen, FeedbackSample.class);
		}
		click(screen, R.id.ansbtn1id);
		click(opened(screen, Options.class), R.id.cancle_feedback2);

		click(answerAll(register("Sita", "sita@example.com"), "Boat rides"), R.id.submit_finish);
		waitForAlert("Your feedback is successfully submitted to Server");
		JSONArray all = savedFeedbacks();
		assertEquals(2, all.length());
		assertEquals(5, all.getJSONObject(0).getJSONArray("Feedback").length());
		JSONArray sita = all.getJSONObject(1).getJSONArray("Feedback");
		assertEquals(5, sita.length());
		assertEquals("Boat rides", sita.getJSONObject(3).getString("ansValue"));
	}

	@Test
	public void aSubmissionWithoutReplyOrOfflineShowsTheFailure() throws Exception {
		Finish finish = answerAll(register("Ravi", "ravi@example.com"), "More beaches");
		// url_syncToServer is a static field. It is restored in finally so that later tests post
		// to the local backend even if the wait fails.
		String server = Constants.url_syncToServer;
		Constants.url_syncToServer = "http://no-such-server.example/app/feedback_xml.php";
		try {
			click(finish, R.id.submit_finish);
			waitForAlert("Failed to submit following feedbacks to Server");
		} finally {
			Constants.url_syncToServer = server;
		}

		freshStart();
		Finish offline = answerAll(register("Asha", "asha@example.com"), "Sand art");
		// The network is dropped only after reaching Finish, so the questions download normally.
		// Only the submit sees no connection, and its alert is checked at once, without waiting.
		goOffline();
		click(offline, R.id.submit_finish);
		assertEquals("Failed to submit following feedbacks to Server", alertMessage());
	}

	@Test
	public void aFeedbackAfterTheSavedFileWasDeletedIsSavedAfresh() throws Exception {
		click(answerAll(register("Ravi", "ravi@example.com"), "More beaches"), R.id.submit_finish);
		waitForAlert("Your feedback is successfully submitted to Server");
		pressOk();
		// With the file deleted, the next submit starts a new array, so the length is 1.
		new File(Environment.getExternalStorageDirectory(), "biz/OrissaAppData.txt").delete();

		click(answerAll(register("Sita", "sita@example.com"), "Boat rides"), R.id.submit_finish);
		waitForAlert("Your feedback is successfully submitted to Server");
		JSONArray all = savedFeedbacks();
		assertEquals(1, all.length());
		assertEquals("Sita", all.getJSONObject(0).getString("Name"));
	}
}
