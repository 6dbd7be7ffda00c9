/*
 * Collects quiz-list data from a SAX parse into PracticeData accumulators, which callers read
 * through the getters after parsing. A TabQuizList start tag adds its IsAvailable attribute. Each
 * TabQuiz start tag adds its QuizId and EventId, and the element's text is gathered until the
 * matching end tag. Quiz, event and text entries each end with ";;", so every accumulator can be
 * split back into one item per quiz.
 */
package feedback;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QuizListHandler extends DefaultHandler {
	private boolean _tabquizlist=false;
	private boolean _isavailable=false;
	private boolean _tabquiz=false;
	private boolean _eventid=false;
	private boolean _quizid=false;
	/**
	 * Accumulators for the values read from the XML; startDocument replaces all of them, so
	 * getters called after a parse see only that parse's data.
	 */
	PracticeData dataset__tabquizlist = new PracticeData();
	PracticeData dataset_isavailable = new PracticeData();
	PracticeData dataset_tabquiz = new PracticeData();
	PracticeData dataset_eventid = new PracticeData();
	PracticeData dataset_quizid = new PracticeData();
	
	/**
	 * Returns the same accumulator as getQuizID.
	 */
	public PracticeData getQuizid(){
        return dataset_quizid;
    }
	
	public PracticeData getIsAvailable(){
        return dataset_isavailable;
    }
	
	public PracticeData getTabQuiz(){
        return dataset_tabquiz;
    }
	
	public PracticeData getEventid(){
        return dataset_eventid;
    }
	
	public PracticeData getQuizID(){
        return dataset_quizid;
    }
	
	@Override
    public void startDocument() throws SAXException
    {
		dataset__tabquizlist = new PracticeData();
		dataset_isavailable = new PracticeData();
		dataset_tabquiz = new PracticeData();
		dataset_eventid = new PracticeData();
		dataset_quizid = new PracticeData();
    }
	@Override
    public void endDocument() throws SAXException
    {
        // Nothing to do
    }
	
	@Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
		
		if (localName.equals("TabQuizList")) {
            this._tabquizlist = true;
            String isAvailable = atts.getValue("IsAvailable");
            // No separator follows this value, so several TabQuizList tags in one document would
            // run their IsAvailable values together.
            dataset_isavailable.addExtractedString(isAvailable);
        } 
		else if (localName.equals("TabQuiz")) {
			this._tabquiz = true;
			String quizId = atts.getValue("QuizId");
			String eventId = atts.getValue("EventId");
            dataset_quizid.addExtractedString(quizId);
            // The ";;" after each id marks where one quiz's entry ends, keeping the quiz and event
            // entries aligned by position.
            dataset_quizid.addExtractedString(";;");
            dataset_eventid.addExtractedString(eventId);
            dataset_eventid.addExtractedString(";;");
		}
		
	
	}
	
	@Override
    public void characters(char ch[], int start, int length) {
            // Text for one element may arrive in several chunks. All of them go into the same
            // entry, including text of any child inside TabQuiz. The entry is closed only by the
            // ";;" added at the TabQuiz end tag.
            if (this._tabquiz) {
                    dataset_tabquiz.addExtractedString(new String(ch, start, length));
            }
    }
	
	@Override
    public void endElement(String namespaceURI, String localName,
            String qName) throws SAXException {
		if (localName.equals("TabQuizList")) {
            this._tabquizlist = false;
		}
		else if (localName.equals("TabQuiz")) {
            this._tabquiz = false;
            dataset_tabquiz.addExtractedString(";;");
		}
	}

}
