/*
 * Collects place data from a map XML document as a SAX handler. Each field becomes one running
 * string in which every value is followed by the ";;" separator, so callers can split the strings
 * into parallel arrays. startElement raises a flag for the field being entered, characters appends
 * text to that field's accumulator while the flag is up, and endElement lowers the flag and
 * appends the separator. The place id comes from the PlaceId attribute of each LatLong element
 * rather than from text content. startDocument replaces the accumulators, so the getters should be
 * read after parse returns.
 */
package com.example.odishamicromax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MapHand extends DefaultHandler{
	private boolean  _latlong= false;
	private boolean  _placename= false;
	private boolean  _latitude= false;
	private boolean _longitude=false;
	private boolean _mapmarker=false;
	 String placeId;
	/**
	 * Initialised here as well as in startDocument, so the getters return empty accumulators even
	 * before any parse.
	 */
	ParsedSummaryDataSet dataset_placeid= new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_placename= new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_latitude= new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_longitude= new ParsedSummaryDataSet();
	ParsedSummaryDataSet dataset_mapmarker= new ParsedSummaryDataSet();

	public ParsedSummaryDataSet getPlaceId(){
		return dataset_placeid;
	}
	public ParsedSummaryDataSet getPlaceName(){
		return dataset_placename;
	}
	public ParsedSummaryDataSet getLatitude(){
		return dataset_latitude;
	}
	public ParsedSummaryDataSet getLongitude(){
		return dataset_longitude;
	}
	public ParsedSummaryDataSet getMapMarker(){
		return dataset_mapmarker;
	}
	
	@Override
	public void startDocument() throws SAXException{
		// Fresh accumulators for each document keep a reused handler from mixing two parses.
		dataset_placeid= new ParsedSummaryDataSet();
		dataset_placename= new ParsedSummaryDataSet();
		dataset_latitude= new ParsedSummaryDataSet();
		dataset_longitude= new ParsedSummaryDataSet();
		dataset_mapmarker= new ParsedSummaryDataSet();
	}
	
	//Parse the xml
		@Override
		public void startElement(String namespaceURI, String localName,String qName, Attributes atts) throws SAXException{
			if(localName.equals("LatLong")){
				placeId=atts.getValue("PlaceId");
				dataset_placeid.addExtractedString(placeId);
				dataset_placeid.addExtractedString(";;");
			}else if(localName.equals("PlaceName")){
				_placename=true;
			}else if(localName.equals("Latitude")){
				_latitude=true;
			}else if(localName.equals("Longitude")){
				_longitude=true;
			}else if(localName.equals("MapMarker")){
				_mapmarker=true;
			}
		}	
					
		
		@Override
		public void characters(char[] ch, int startIndex, int length){
			if(_placename==true){
				// A parser may split one element's text over several calls. Each piece is
				// appended, so the pieces join into one value before the separator.
				dataset_placename.addExtractedString(new String(ch, startIndex, length));
			}else if(_latitude==true){
				dataset_latitude.addExtractedString(new String(ch, startIndex, length));
			}else if(_longitude==true){
				dataset_longitude.addExtractedString(new String(ch, startIndex, length));
			}else if(_mapmarker==true){
				dataset_mapmarker.addExtractedString(new String(ch, startIndex, length));
			}
		}
		@Override
		public void endElement(String namespaceURI, String localName,String qName)throws SAXException
		{
			if(localName.equals("PlaceName")){
				_placename=false;
				dataset_placename.addExtractedString(";;");
			}else if(localName.equals("Latitude")){
				_latitude=false;
				dataset_latitude.addExtractedString(";;");
			}else if(localName.equals("Longitude")){
				_longitude=false;
				dataset_longitude.addExtractedString(";;");
			}else if(_mapmarker==true){
				_mapmarker=false;
				dataset_mapmarker.addExtractedString(";;");
			}
		}	
}
