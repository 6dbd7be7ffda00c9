/*
 * SAX handler that collects quiz data from XML into separate PracticeData holders, one per
 * attribute or text field. startElement stores the attributes of Quiz and Question elements and
 * raises a flag for QueName and the A to D answer elements. characters sends text to the holder
 * whose flag is up, and endElement lowers that flag and adds a ";;" marker after the text.
 * startDocument replaces every holder, so the getters return results of the latest parse and
 * should be read after it finishes.
 */
package feedback;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MockHandler extends DefaultHandler {

	private boolean _quiz = false;
	private boolean _question = false;
	private boolean _quename = false;
	private boolean _options = false;
	private boolean _a = false,_b=false,_c=false,_d=false;
	
	/**
	 * For questions, each entry ends with ";;" in its holder, so the n-th segment of the queId,
	 * correct, options, QueName and answer holders lines up when every Question carries all of
	 * these children.
	 */
	PracticeData dataset_quiz        = new PracticeData();
	PracticeData dataset_eventid     = new PracticeData();
	PracticeData dataset_isavailable = new PracticeData();
	PracticeData dataset_quizname    = new PracticeData();

	PracticeData dataset_correct  = new PracticeData();
	PracticeData dataset_queId  = new PracticeData();
	PracticeData dataset_options  = new PracticeData();

	PracticeData dataset_Quename     = new PracticeData();

	PracticeData dataset_answerA     = new PracticeData();
	PracticeData dataset_answerB     = new PracticeData();
	PracticeData dataset_answerC     = new PracticeData();
	PracticeData dataset_answerD     = new PracticeData();


	public PracticeData getQuizid() {
		return dataset_quiz;
	}
	public PracticeData getQueId() {
		return dataset_queId;
	}
	public PracticeData getIsAvailable(){
		return dataset_isavailable;
	}
	public PracticeData getQuizName(){
		return dataset_quizname;
	}
	public PracticeData getEventid(){
		return dataset_eventid;
	}
	public PracticeData getOptions(){
		return dataset_options;
	}

	public PracticeData getCorrect() {
		return dataset_correct;
	}
	public PracticeData getQueName() {
		return dataset_Quename;
	}

	//FOR GETTING OPTIONS TEXT

	public PracticeData getAnswerA() {
		return dataset_answerA;
	}
	public PracticeData getAnswerB() {
		return dataset_answerB;
	}
	public PracticeData getAnswerC() {
		return dataset_answerC;
	} public PracticeData getAnswerD() {
		return dataset_answerD;
	}

	/**
	 * Fresh holders for each parse keep results of an earlier document out of this one, which
	 * matters when one handler is reused.
	 */
	@Override
	public void startDocument() throws SAXException {
		dataset_quiz = new PracticeData();
		dataset_isavailable = new PracticeData();
		dataset_quizname=new PracticeData();
		dataset_eventid=new PracticeData();
		dataset_correct=new PracticeData();
		dataset_queId=new PracticeData();
		dataset_options=new PracticeData();
		dataset_Quename=new PracticeData();

		dataset_answerA= new PracticeData();
		dataset_answerB= new PracticeData();
		dataset_answerC=new PracticeData();
		dataset_answerD=new PracticeData();
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Quiz attributes are added with no ";;" after them, unlike Question ones; a missing
		// attribute gives null from getValue, and that null is passed on as is.
		if (localName.equals("Quiz")) {
			this._quiz = true;
			String quizId = atts.getValue("quizId");
			String eventId = atts.getValue("EventId");
			String isAvailable = atts.getValue("isAvailable");
			String quizName = atts.getValue("QuizName");

			dataset_quiz.addExtractedString(quizId);
			dataset_eventid.addExtractedString(eventId);
			dataset_isavailable.addExtractedString(isAvailable);
			dataset_quizname.addExtractedString(quizName);


		}else if(localName.equals("Question")){
			this._question = true;
			String queId = atts.getValue("queId");
			String correct = atts.getValue("correct");
			String options = atts.getValue("options");


			dataset_queId.addExtractedString(queId);
			// The ";;" marker closes this question's entry in each holder so a reader can split
			// them per question.
			dataset_queId.addExtractedString(";;");

			
			dataset_correct.addExtractedString(correct);
			dataset_correct.addExtractedString(";;");
			
			
			dataset_options.addExtractedString(options);
			dataset_options.addExtractedString(";;");


		}else if(localName.equals("QueName")){

			this._quename = true;

		}
		else if(localName.equals("A")){

			this._a = true;

		}else if(localName.equals("B")){

			this._b = true;

		}
		else if(localName.equals("C")){

			this._c = true;

		}	else if(localName.equals("D")){

			this._d = true;

		}

	}
	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	public void characters(char ch[], int start, int length) {

		// The flags are checked in this fixed order, so if several are up the earliest wins, and
		// text outside these five elements is dropped. The parser may deliver one element's text
		// in several calls, each added as its own piece before the closing marker.
		if(this._quename){	
			dataset_Quename.addExtractedString(new String(ch, start, length));

		} else if(this._a){	
			dataset_answerA.addExtractedString(new String(ch, start, length));

		}	else if(this._b){	
			dataset_answerB.addExtractedString(new String(ch, start, length));

		} else if(this._c){	
			dataset_answerC.addExtractedString(new String(ch, start, length));

		}	else if(this._d){	
			dataset_answerD.addExtractedString(new String(ch, start, length));

		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("Quiz")){
			this._quiz = false;
		}else if (localName.equals("Question")){
			this._question = false;
		}else if (localName.equals("QueName")){
			this._quename = false;
			// The marker is added on the closing tag, so an empty QueName still yields an empty
			// segment and keeps positions aligned with the other holders.
			dataset_Quename.addExtractedString(";;");
		}
		else if(localName.equals("A")){

			this._a = false;
			dataset_answerA.addExtractedString(";;");

		}else if(localName.equals("B")){

			this._b = false;
			dataset_answerB.addExtractedString(";;");

		}
		else if(localName.equals("C")){

			this._c = false;
			dataset_answerC.addExtractedString(";;");
		}	else if(localName.equals("D")){

			this._d = false;
			dataset_answerD.addExtractedString(";;");
		}

	}

}
