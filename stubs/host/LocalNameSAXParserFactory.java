/*
 * Host stand-in: the SAXParserFactory of Android reports local names, which every handler of the
 * app matches on; the JDK's default one does not unless it is namespace aware. The test and start
 * runs choose this factory with -Djavax.xml.parsers.SAXParserFactory=host.LocalNameSAXParserFactory.
 * It hands on to the JDK's default factory with namespace awareness on.
 */
package host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class LocalNameSAXParserFactory extends SAXParserFactory {

	private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

	public LocalNameSAXParserFactory() {
		factory.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		return factory.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value) throws ParserConfigurationException,
			SAXNotRecognizedException, SAXNotSupportedException {
		factory.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name) throws ParserConfigurationException,
			SAXNotRecognizedException, SAXNotSupportedException {
		return factory.getFeature(name);
	}
}
