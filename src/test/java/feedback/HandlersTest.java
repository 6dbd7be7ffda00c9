/*
 * Parses small XML documents with GetHandler and QuizListHandler through AppTestSupport.parse.
 * Each collected field is read back as a string in which every value ends with ";;". It also
 * checks that answers saved through feedback Constants land in the FinalFeedback preferences,
 * keyed by question id, and that clearing empties them.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.parse;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrefen.blogodisha.GetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The XML handlers that no screen uses yet, and the stored feedback answers. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

	@Test
	public void getHandlerCollectsTheComments() throws Exception {
		GetHandler handler = new GetHandler();
		parse("<Comments><Comment id=\"7\"><UserName>Asha</UserName><UserComment>Lovely</UserComment></Comment>"
				+ "<Comment id=\"9\"><UserName>Ravi</UserName><UserComment>Grand</UserComment></Comment></Comments>",
				handler);
		assertEquals("7;;9;;", handler.getcommentId().getExtractedString());
		assertEquals("Asha;;Ravi;;", handler.getUserName().getExtractedString());
		assertEquals("Lovely;;Grand;;", handler.getComment().getExtractedString());

		// Reusing the handler for a second document yields only the new values, so its collections
		// start empty again rather than keeping the first document's entries.
		parse("<Comments><Comment id=\"11\"><UserName>Sita</UserName></Comment></Comments>", handler);
		assertEquals("11;;", handler.getcommentId().getExtractedString());
		assertEquals("Sita;;", handler.getUserName().getExtractedString());
	}

	@Test
	public void quizListHandlerCollectsTheQuizzes() throws Exception {
		QuizListHandler handler = new QuizListHandler();
		parse("<TabQuizList IsAvailable=\"1\"><TabQuiz QuizId=\"70819\" EventId=\"111\">Odisha</TabQuiz>"
				+ "<TabQuiz QuizId=\"70820\" EventId=\"112\">Puri</TabQuiz></TabQuizList>", handler);
		// IsAvailable comes from the root element once, so it carries no ";;" terminator.
		assertEquals("1", handler.getIsAvailable().getExtractedString());
		assertEquals("70819;;70820;;", handler.getQuizID().getExtractedString());
		assertEquals("111;;112;;", handler.getEventid().getExtractedString());
		assertEquals("Odisha;;Puri;;", handler.getTabQuiz().getExtractedString());
	}

	@Test
	public void answersAreStoredByQuestionAndCleared() {
		Context context = RuntimeEnvironment.getApplication();
		Constants.storeFeedbacktoShrPreffs(context, "1", "Good");
		Constants.storeFeedbacktoShrPreffs(context, "2", "Puri");
		// Storing question 1 a second time replaces the first answer, leaving one value per
		// question-id key.
		Constants.storeFeedbacktoShrPreffs(context, "1", "Excellent");
		SharedPreferences stored = context.getSharedPreferences("FinalFeedback", Context.MODE_PRIVATE);
		assertEquals("Excellent", stored.getString("1", null));
		assertEquals("Puri", stored.getString("2", null));

		// Clearing is checked against the whole FinalFeedback file, not just the two keys written
		// here.
		Constants.clearSharPreffs(context);
		assertTrue(stored.getAll().isEmpty());
	}
}
