/*
 * Reads a sync reply through SAX. It keeps the Status attribute of a SucessMsg tag and the recNo
 * attribute of each Insert tag in ParsedSummaryDataSet accumulators, exposed by getStatus and
 * getrecNo after parsing. Element text is ignored because characters does nothing.
 */
package feedback;

import com.example.odishamicromax.ParsedSummaryDataSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SyncResponseHandler extends DefaultHandler {

	private boolean _Feedback = false;
	private boolean _Insert=false;
	

	ParsedSummaryDataSet dataSet_feedback = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataSet_insert = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataSet_status = new ParsedSummaryDataSet();
	
	ParsedSummaryDataSet dataSet_recNo = new ParsedSummaryDataSet();
	
	
	/**
	 * Holds the Status attribute text; read it after parse returns.
	 */
	public ParsedSummaryDataSet getStatus() {
		return dataSet_status;
	}
	

	public ParsedSummaryDataSet getrecNo() {
		return dataSet_recNo;
	}


	/**
	 * Fresh accumulators for each document, so a reused handler does not mix two replies.
	 */
	@Override
	public void startDocument() throws SAXException {
		dataSet_feedback = new ParsedSummaryDataSet();
		dataSet_insert = new ParsedSummaryDataSet();
		dataSet_status = new ParsedSummaryDataSet();
		
		dataSet_recNo = new ParsedSummaryDataSet();
		
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on opening tags like: <tag> Can provide attribute(s), when xml was like: <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		if (localName.equals("SucessMsg")) {
			this._Feedback = true;
			
			String status = atts.getValue("Status");
			
			// Unlike recNo, no separator follows the status value.
			dataSet_status.addExtractedString(status);
			
			
		} else if (localName.equals("Insert")) {
			this._Insert = true;
			
			String recno = atts.getValue("recNo");
			
			dataSet_recNo.addExtractedString(recno);
			// Each record number is followed by ";;", so two Insert tags give two entries, each
			// closed by ";;".
			dataSet_recNo.addExtractedString(";;");
			
			
		}
		

	}

	/** Gets be called on closing tags like: </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("Feedback")) {
			this._Feedback = false;
		}

		 else if (localName.equals("Insert")) {
			this._Insert = false;

		}
		

	}

	/** Gets be called on the following structure: <tag>characters</tag> */
	@Override
	public void characters(char ch[], int start, int length) {

	}
}
