// Stand-in for ksoap2's HttpTransportSE (a small replacement, not the real ksoap2 library):
// POSTs the envelope as SOAP 1.1 over HttpURLConnection and parses the answer's Body into
// SoapObjects (element with children -> SoapObject, leaf -> its text).
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
	public final String url;
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] request = envelope.toXml().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setFixedLengthStreamingMode(request.length);
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();
		int code = connection.getResponseCode();
		if (code / 100 != 2) {
			connection.disconnect();
			throw new IOException("HTTP " + code + " from " + url);
		}
		String answer = read(connection.getInputStream());
		connection.disconnect();
		if (debug) {
			requestDump = new String(request, "UTF-8");
			responseDump = answer;
		}
		envelope.bodyIn = parseBody(answer);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	/** The first element inside soap:Body, as a SoapObject. */
	private static SoapObject parseBody(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new StringReader(xml));
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
				while (parser.next() != XmlPullParser.START_TAG) {
					if (parser.getEventType() == XmlPullParser.END_TAG) {
						throw new IOException("empty SOAP Body");
					}
				}
				return (SoapObject) parseElement(parser, 0);
			}
		}
		throw new IOException("no SOAP Body");
	}

	/** Parser on a START_TAG; returns a SoapObject (children, or depth < 2) or the leaf's text. */
	private static Object parseElement(XmlPullParser parser, int depth) throws Exception {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		boolean children = false;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				children = true;
				String name = parser.getName();
				object.addProperty(name, parseElement(parser, depth + 1));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		// A leaf two or more levels below the response element comes back here as a plain String,
		// where ksoap2 gives a SoapPrimitive; a leaf at depth 0 or 1 stays an empty SoapObject.
		return children || depth < 2 ? object : text.toString();
	}
}
