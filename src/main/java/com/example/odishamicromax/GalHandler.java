/*
 * SAX content handler that turns an image-gallery XML feed into ParsedSummaryDataSet accumulators,
 * which are read through getters after parsing. startElement captures the attributes of ImageList
 * (availability, gallery count, category name) and of ImageDetails (order, title). characters
 * captures the text inside ImageUrl, ImageDescr and MediumImage while the matching flag is set.
 * endElement clears that flag and appends ";;", so the text of each element is followed by that
 * separator in its data set. startDocument replaces the data sets, so every parse starts from
 * empty ones.
 */
package com.example.odishamicromax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GalHandler extends DefaultHandler {

	/**
	 * characters checks these flags in the order declared and writes only to the first data set
	 * whose flag is true.
	 */
	private boolean _imglist = false, _imgdetails = false, _imgurl = false,
			_imgdsc = false, _medimg = false;
	ParsedSummaryDataSet dataset_imglist = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_medimg = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_imgdetails = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_imgurl = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_imgdesc = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_isAvail = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_imgorder = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_imgtitle = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_gallerycount = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_cat_name = new ParsedSummaryDataSet();

	public ParsedSummaryDataSet getImageDesc() {
		return dataset_imgdesc;
	}

	public ParsedSummaryDataSet getImageDetails() {
		return dataset_imgdetails;
	}

	public ParsedSummaryDataSet getImageUrl() {
		return dataset_imgurl;
	}

	public ParsedSummaryDataSet getisAvail() {
		return dataset_isAvail;
	}

	public ParsedSummaryDataSet getImageTitle() {
		return dataset_imgtitle;
	}

	public ParsedSummaryDataSet getGalleryCount() {
		return dataset_gallerycount;
	}

	public ParsedSummaryDataSet getCategoryname() {
		return dataset_cat_name;
	}

	public ParsedSummaryDataSet getMediumImage() {
		return dataset_medimg;
	}

	/**
	 * These hold the attribute values of the most recent element only; every value is also
	 * appended to its data set.
	 */
	String cat_name, gallerycount, isAvail, imgOrder, imgTitle;

	public void startDocument() throws SAXException {
		dataset_imglist = new ParsedSummaryDataSet();
		dataset_imgdesc = new ParsedSummaryDataSet();
		dataset_imgurl = new ParsedSummaryDataSet();
		dataset_imgdetails = new ParsedSummaryDataSet();
		dataset_cat_name = new ParsedSummaryDataSet();
		dataset_medimg = new ParsedSummaryDataSet();
		dataset_isAvail = new ParsedSummaryDataSet();
		dataset_imgorder = new ParsedSummaryDataSet();
		dataset_imgtitle = new ParsedSummaryDataSet();
		dataset_gallerycount = new ParsedSummaryDataSet();
		dataset_cat_name = new ParsedSummaryDataSet();
	}

	public void endDocument() throws SAXException {

	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("ImageList")) {
			// Attributes.getValue returns null when the attribute is missing, and that null is
			// passed on to addExtractedString.
			isAvail = atts.getValue("isAvailable");
			dataset_isAvail.addExtractedString(isAvail);
			gallerycount = atts.getValue("GalleryCount");
			dataset_gallerycount.addExtractedString(gallerycount);

			cat_name = atts.getValue("Categoryname");
			dataset_cat_name.addExtractedString(cat_name);

		} else if (localName.equals("ImageDetails")) {
			imgOrder = atts.getValue("Imageorder");
			dataset_imgorder.addExtractedString(imgOrder);
			// Order and title get no closing step in endElement, so the separator is appended here
			// right after each value. Example: orders "1" and "2" append "1", ";;", "2", ";;" in
			// turn.
			dataset_imgorder.addExtractedString(";;");
			imgTitle = atts.getValue("ImageTitle");
			dataset_imgtitle.addExtractedString(imgTitle);
			dataset_imgtitle.addExtractedString(";;");

		} else if (localName.equals("ImageUrl")) {
			_imgurl = true;
		} else if (localName.equals("ImageDescr")) {
			_imgdsc = true;
		} else if (localName.equals("MediumImage")) {
			_medimg = true;
		}
	}

	public void characters(char[] ch, int start, int length) {
		if (_imglist) {
			// The parser may deliver one element's text in several chunks; each chunk is appended,
			// and the ";;" added in endElement marks where the element ends.
			dataset_imglist.addExtractedString(new String(ch, start, length));
		} else if (_imgdetails) {
			dataset_imgdetails.addExtractedString(new String(ch, start, length));
		} else if (_imgurl) {
			dataset_imgurl.addExtractedString(new String(ch, start, length));
		} else if (_imgdsc) {
			dataset_imgdesc.addExtractedString(new String(ch, start, length));
		} else if (_medimg) {
			dataset_medimg.addExtractedString(new String(ch, start, length));
		}
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("ImageList")) {
			_imglist = false;
		} else if (localName.equals("ImageDetails")) {
			_imgdetails = false;
			// The separator is appended even though no text is collected for this element.
			dataset_imgdetails.addExtractedString(";;");

		} else if (localName.equals("ImageUrl")) {
			_imgurl = false;
			dataset_imgurl.addExtractedString(";;");

		} else if (localName.equals("ImageDescr")) {
			_imgdsc = false;
			dataset_imgdesc.addExtractedString(";;");
		} else if (localName.equals("MediumImage")) {
			_medimg = false;
			dataset_medimg.addExtractedString(";;");
		}
	}

}
