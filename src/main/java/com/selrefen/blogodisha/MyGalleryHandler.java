/*
 * A SAX handler that turns a location-list XML reply into parallel ParsedSummaryDataSet
 * collections, one for each Location attribute: image URL, caption, description, latitude,
 * longitude and image name. Each Location start tag adds its attribute values, each followed by
 * ";;", so entries line up across the collections. Text inside a Location goes into data_loc and
 * is closed by ";;" at its end tag. startDocument replaces most of the collections, and the
 * getters are read once parsing is done.
 */
package com.selrefen.blogodisha;

import com.example.odishamicromax.ParsedSummaryDataSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyGalleryHandler extends DefaultHandler {
	
	
	String imgurl,imgcaption,imgdesc,lat,_long, num_location,imgname;
	
	private boolean _loclist = false;
	/**
	 * True between a Location start tag and its end tag, so that character data goes into
	 * data_loc.
	 */
	private boolean _loc = false;
	
	
	
	
	
	ParsedSummaryDataSet data_loclist = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_loc = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_imgurl = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_imgdesc = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_lat = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_long = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_imgcaption = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_num_location = new ParsedSummaryDataSet();
	ParsedSummaryDataSet data_imgname = new ParsedSummaryDataSet();
	
	
	
	
	public ParsedSummaryDataSet getloc() 
	{
		return data_loc;
	}

	public ParsedSummaryDataSet getimgurl() 
	{
		return data_imgurl;
	}
	public ParsedSummaryDataSet getimgdesc() 
	{
		return data_imgdesc;
	}
	
	public ParsedSummaryDataSet getlat() 
	{
		return data_lat;
	}
	
	public ParsedSummaryDataSet getlong() 
	{
		return data_long;
	}
	
	public ParsedSummaryDataSet getimgcaption() 
	{
		return data_imgcaption;
	}
	
	public ParsedSummaryDataSet getnumlocation() 
	{
		return data_num_location;
	}
	
	public ParsedSummaryDataSet getimgname() 
	{
		return data_imgname;
	}
	

	/**
	 * SAX may deliver one text node in several chunks; each chunk is added as it arrives.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		super.characters(ch, start, length);
		
		if(_loclist)
		{
			
			data_loclist.addExtractedString(new String(ch, start, length));
		}
		else  if(_loc)
		{
			data_loc.addExtractedString(new String(ch, start, length));
			
		}
	}


	
	
	public void endDocument() throws SAXException {
		
		super.endDocument();
	}
	
	
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		super.endElement(uri, localName, qName);
		// localName is compared here, so the parser must be namespace-aware for it to be filled.
		if (localName.equals("Location"))
		{
			_loc = false;
			// The separator marks the end of one location's text.
			data_loc.addExtractedString(";;");
		}
	}
	
	
	public void startDocument() throws SAXException {

		super.startDocument();
		// data_num_location is not replaced here, so its values carry over from earlier documents.
		data_loclist = new ParsedSummaryDataSet();
		data_loc = new ParsedSummaryDataSet();
		data_imgdesc=new ParsedSummaryDataSet();
		data_imgurl=new ParsedSummaryDataSet();
		data_lat=new ParsedSummaryDataSet();
		data_long=new ParsedSummaryDataSet();
		data_imgcaption=new ParsedSummaryDataSet();
		data_imgname=new ParsedSummaryDataSet();

	}

	
	
	public void startElement(String namespaceuri, String localName,
			String qName, Attributes attributes) throws SAXException {
		super.startElement(namespaceuri, localName, qName, attributes);
		
		
		if (localName.equals("LocationList")) 
		{
			// The count comes from the LocationList attribute; getValue returns null when it is
			// absent.
			num_location=attributes.getValue("num_location");
			data_num_location.addExtractedString(num_location);
							
		} 
		else if (localName.equals("Location")) 
		{
			// The i-th value in every collection belongs to the i-th Location; with two locations,
			// the URL collection receives url1, ";;", url2, ";;".
			imgurl=attributes.getValue("imageurl");
			data_imgurl.addExtractedString(imgurl);
			data_imgurl.addExtractedString(";;");
			
			_loc = true;
			imgcaption=attributes.getValue("imagecaption");
			data_imgcaption.addExtractedString(imgcaption);
			data_imgcaption.addExtractedString(";;");
			
			imgdesc=attributes.getValue("description");
			data_imgdesc.addExtractedString(imgdesc);
			data_imgdesc.addExtractedString(";;");
			
			
			_long=attributes.getValue("longitude");
			data_long.addExtractedString(_long);
			data_long.addExtractedString(";;");
			
			
			lat=attributes.getValue("latitude");
			data_lat.addExtractedString(lat);
			data_lat.addExtractedString(";;");
			
			imgname=attributes.getValue("imagename");
			data_imgname.addExtractedString(imgname);
			data_imgname.addExtractedString(";;");
			

		}
	}
	
}
