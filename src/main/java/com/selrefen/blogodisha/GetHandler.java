/*
 * SAX handler that collects comments into three ";;"-separated accumulators: each Comment's id
 * attribute, each UserName's text and each UserComment's text. startElement sets flags that
 * characters uses to route text to the matching set. endElement clears the flags and writes the
 * separators. Results are read through the getters once parsing is done.
 */
package com.selrefen.blogodisha;

import com.example.odishamicromax.ParsedSummaryDataSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GetHandler extends DefaultHandler {

	/**
	 * Each flag is true only between its element's start and end tags; characters checks UserName
	 * before UserComment.
	 */
	private boolean UserName = false;;
	private boolean CommentId = false;
	private boolean UserComment = false;;
	String id;

	ParsedSummaryDataSet dataset_getCommentId = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_UserComment = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_username = new ParsedSummaryDataSet();

	public ParsedSummaryDataSet getcommentId() {
		return dataset_getCommentId;
	}

	public ParsedSummaryDataSet getComment() {
		return dataset_UserComment;
	}

	public ParsedSummaryDataSet getUserName() {
		return dataset_username;
	}

	/**
	 * Called by the parser at the start of each document, so a reused handler starts empty.
	 */
	public void startDocument() throws SAXException {

		dataset_getCommentId = new ParsedSummaryDataSet();
		dataset_UserComment = new ParsedSummaryDataSet();
		dataset_username = new ParsedSummaryDataSet();
	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		if (localName.equals("Comment")) {

			CommentId = true;

			// A Comment without an id gives null here, which is added ahead of its ";;".
			id = atts.getValue("id");

			dataset_getCommentId.addExtractedString(id);

			dataset_getCommentId.addExtractedString(";;");

		}

		else if (localName.equals("UserName")) {
			UserName = true;
		}

		else if (localName.equals("UserComment")) {
			UserComment = true;
		}

	}

	public void characters(char ch[], int start, int length) {

		// SAX may split an element's text into several chunks; each chunk is appended, so they
		// join into one entry before the closing ";;".
		if (UserName) {
			dataset_username.addExtractedString(new String(ch, start, length));

		}

		else if (UserComment) {

			dataset_UserComment.addExtractedString(new String(ch, start, length));

		}

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		// Closing a Comment ends its comment text with ";;", so
		// "<Comment><UserComment>hi</UserComment></Comment>" yields "hi;;", and a Comment without
		// UserComment still takes its place.
		if (localName.equals("Comment")) {

			UserComment = false;

			dataset_UserComment.addExtractedString(";;");

		}

		else if (localName.equals("UserName")) {

			UserName = false;

			// Unlike comment text, each user name is closed at its own end tag, so
			// "<UserName>ann</UserName>" yields "ann;;".
			dataset_username.addExtractedString(";;");

		}

		else if (localName.equals("UserComment")) {

			// Leaves the separator to the enclosing Comment's end tag, so all of a comment's text
			// chunks stay in one entry.
			UserComment = false;

		}
	}
}
