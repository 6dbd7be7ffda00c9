/*
 * Collects only the text between a Posted start tag and its end tag into one ParsedSummaryDataSet,
 * which getpost returns.
 */
package com.selrefen.blogodisha;

import com.example.odishamicromax.ParsedSummaryDataSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the reply to an upload: the text of its Posted element, the number the server
 * gave the new entry.
 */
public class PostHandler extends DefaultHandler {

	/**
	 * True only while inside a Posted element, so text elsewhere in the reply is ignored.
	 */
	private boolean _posted = false;
	ParsedSummaryDataSet dataset_posted = new ParsedSummaryDataSet();

	public ParsedSummaryDataSet getpost() {
		return dataset_posted;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("Posted")) {
			_posted = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (_posted) {
			// SAX may deliver one element's text in several calls; appending joins the pieces, and
			// a second Posted element would be joined to the first with no separator.
			dataset_posted.addExtractedString(new String(ch, start, length));
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("Posted")) {
			_posted = false;
		}
	}
}
