/*
 * Appends every piece to one buffer and never clears it, so each parse needs a fresh instance.
 * toString returns the same text as getExtractedString, which lets callers split it directly.
 */
package com.example.odishamicromax;

/**
 * Text gathered by the SAX handlers. Each handler appends values and the ";;" separators in
 * document order, and callers read the whole text back to split it.
 */
public class ParsedSummaryDataSet {

	private StringBuilder extractedString = new StringBuilder();

	public void addExtractedString(String extractedString) {
		this.extractedString.append(extractedString);
	}

	public String getExtractedString() {
		return extractedString.toString();
	}

	@Override
	public String toString() {
		return getExtractedString();
	}
}
