/*
 * SAX handler that collects category data from an XML reply into four ParsedSummaryDataSet
 * buffers, adding ";;" as a separator after most entries. ImgCat start tags supply the id and
 * CatName attributes, and text inside ImgCat goes to the image-category buffer. ImageCat
 * attributes or TotalCatImages text go to the count buffer. Callers read the buffers through the
 * getters after parsing.
 */
package com.example.odishamicromax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CategoryHandler extends DefaultHandler {

	/**
	 * Each flag is set by its start tag and cleared by the matching end tag, so characters knows
	 * which buffer receives text.
	 */
	private boolean _imagecat = false;
	private boolean _cat_no = false;

	String catId;
	String catName;
	
	
	String totalCatImages;

	ParsedSummaryDataSet dataset_cat_no = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_Id = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_name = new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_imagecat = new ParsedSummaryDataSet();

	public ParsedSummaryDataSet getid() {
		return dataset_Id;
	}

	public ParsedSummaryDataSet getImgCat() {
		return dataset_imagecat;
	}

	public ParsedSummaryDataSet getTotalCatImages() {
		return dataset_cat_no;
	}

	public ParsedSummaryDataSet getCatName(){

		
		return dataset_name;
	}
	
	
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// For example, an ImgCat element with id 3 and CatName Temples adds 3 then ";;" to the id
		// buffer, and Temples then ";;" to the name buffer.
		if (localName.equals("ImgCat")) {
			catId = atts.getValue("id");
			dataset_Id.addExtractedString(catId);
			dataset_Id.addExtractedString(";;");
			catName = atts.getValue("CatName");
			dataset_name.addExtractedString(catName);
			dataset_name.addExtractedString(";;");

			_imagecat = true;
		} else if (localName.equals("ImageCat")) {
			// This value is added without a ";;" separator, unlike the other entries.
			totalCatImages = atts.getValue("TotalCatImages");
			dataset_cat_no.addExtractedString(totalCatImages);

		  
			
		 } else if (localName.equals("TotalCatImages")) {
			_cat_no = true;
		 }
	}
	
	 public  void  characters (char[] ch, int start,
			 int length){
		  // characters can be called several times for one text node; each piece is added
		  // separately, and the separator comes only at the end tag.
		  if (_imagecat) {
		  dataset_imagecat.addExtractedString(new String(ch, start, length));
		  } 
				else if (_cat_no) {
					dataset_cat_no.addExtractedString(new String(ch, start,
							length));

				}
			}
		public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("ImgCat")) {
				_imagecat = false;
				dataset_imagecat.addExtractedString(";;");
			} else if (localName.equals("TotalCatImages")) {

				_cat_no = false;
				dataset_cat_no.addExtractedString(";;");

			}

		}
	}
