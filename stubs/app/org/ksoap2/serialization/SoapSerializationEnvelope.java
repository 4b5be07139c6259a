// Stand-in for ksoap2's SoapSerializationEnvelope (a small replacement, not the real ksoap2
// library): writes the SOAP 1.1 request and holds the parsed answer (bodyIn).
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
	public final int version;
	public boolean dotNet;
	public Object bodyIn;
	public Object bodyOut;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The result element: the first child of the response element. */
	public Object getResponse() {
		// Only the first child; ksoap2 returns all of them when there are several.
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	/** The request as a SOAP 1.1 envelope. */
	public String toXml() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		sb.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			String n = request.names.get(i);
			Object v = request.values.get(i);
			if (v == null) {
				sb.append('<').append(n).append(" xsi:nil=\"true\" />");
			} else {
				sb.append('<').append(n).append('>').append(escape(v.toString())).append("</").append(n).append('>');
			}
		}
		sb.append("</").append(request.name).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
