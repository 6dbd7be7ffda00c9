/*
 * SAX handler that turns a blog list XML into text accumulators. A BlogList element's num_blog
 * attribute goes to data_blognum. For each blog element, its imageurl, category and comment
 * attributes are appended, each followed by ";;". Its text content becomes the user name, which
 * endElement also closes with ";;". startDocument replaces every accumulator, so a handler reused
 * for another parse starts empty. Callers read the results through the getters after parse
 * returns.
 */
package com.selrefen.blogodisha;

import com.example.odishamicromax.ParsedSummaryDataSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GetBlogHandler extends DefaultHandler {
	private boolean _bloglist = false;
	private boolean _blog = false;
	ParsedSummaryDataSet data_bloglist = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_blog = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_blogimgurl = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_blognum = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_blogcomment = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_blogusername = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_blogcat = new ParsedSummaryDataSet();

	/**
	 * Hold only the latest attribute values; the accumulated results are in the data_* sets.
	 */
	String _blogimgurl;
	String _blognum;
	String _blogcomment;
	String _blogusername;
	String _blogcat;

	public GetBlogHandler() {

	}

	public ParsedSummaryDataSet getblog() {
		return data_blog;
	}

	public ParsedSummaryDataSet getblogimgurl() {
		return data_blogimgurl;
	}

	public ParsedSummaryDataSet getbloglist() {
		return data_bloglist;
	}

	/**
	 * Returns the same object as getblogimgurl.
	 */
	public ParsedSummaryDataSet getblogurl() {
		return data_blogimgurl;
	}

	public ParsedSummaryDataSet getblognum() {
		return data_blognum;
	}

	public ParsedSummaryDataSet getblogcomment() {
		return data_blogcomment;
	}

	public ParsedSummaryDataSet getbloguname() {
		return data_blogusername;
	}

	public ParsedSummaryDataSet getblogcat() {
		return data_blogcat;
	}

	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {

		super.characters(ch, start, length);

		// _bloglist is tested first, so text would go to data_bloglist if both flags were set.
		if (_bloglist) {

			data_bloglist.addExtractedString(new String(ch, start, length));
		} else if (_blog) {

			// Text inside a blog element is stored as the user name. SAX may deliver it in several
			// chunks, and endElement closes the entry with ";;".
			data_blogusername.addExtractedString(new String(ch, start, length));

		}

	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		super.endElement(uri, localName, qName);

		if (localName.equals("blog")) {
			_blog = false;
			data_blogusername.addExtractedString(";;");
		}
	}

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();

		data_blog = new ParsedSummaryDataSet();
		data_blogcat = new ParsedSummaryDataSet();
		data_blogcomment = new ParsedSummaryDataSet();
		data_blogimgurl = new ParsedSummaryDataSet();
		data_bloglist = new ParsedSummaryDataSet();
		data_blognum = new ParsedSummaryDataSet();
		data_blogusername = new ParsedSummaryDataSet();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		super.startElement(uri, localName, qName, attributes);

		if (localName.equals("BlogList")) {
			// Attributes.getValue returns null when num_blog is absent, and that null is passed on
			// to addExtractedString.
			_blognum = attributes.getValue("num_blog");

			data_blognum.addExtractedString(_blognum);

		} else if (localName.equals("blog")) {
			// Set for the text of this blog element, cleared at its end.
			_blog = true;
			_blogimgurl = attributes.getValue("imageurl");

			// Each value is followed by ";;", so two blogs with imageurl "a.jpg" and "0" add
			// "a.jpg", ";;", "0", ";;". Each attribute set keeps one entry per blog.
			data_blogimgurl.addExtractedString(_blogimgurl);
			data_blogimgurl.addExtractedString(";;");

			_blogcat = attributes.getValue("category");

			data_blogcat.addExtractedString(_blogcat);
			data_blogcat.addExtractedString(";;");

			_blogcomment = attributes.getValue("comment");

			data_blogcomment.addExtractedString(_blogcomment);
			data_blogcomment.addExtractedString(";;");

		}

	}

}
