/*
 * Sends calls to a SOAP 1.1 web service through ksoap2 and flattens each reply into one string.
 * Each public fetch method forms the SOAP action from namespace plus the caller's method name and
 * puts a fresh SoapObject in the shared request field. It then hands its arguments to a private
 * build method, which adds them as named properties (every build method also adds db, dbuname and
 * dbpwd) and creates the envelope and HTTP transport. The fetch method posts the call, takes the
 * first child of the reply body as a SoapObject, and joins the text of that object's children with
 * ",,," after each one. Because methodUrl, request, envelope and transport are instance fields
 * rewritten on every call, an instance serves one call at a time, and a build method must run only
 * after request has been assigned. Any exception that reaches a fetch method's catch becomes the
 * string "Error".
 */
package com.obtavel.littleangel;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This class will Initialize the webservice connection and call appropriate methods
 *
 */
public class WebService {

	/*
	 * Namespace of the webservice; the method name is appended to it to form the SOAP action.
	 */
	String namespace = "http://webservice.example/";

	/*
	 * Address of the webservice endpoint.
	 */
	private String serviceUrl = "https://webservice.example/service.asmx";

	/*
	 * SOAP action of the called method: namespace followed by the method name.
	 */
	String methodUrl;

	/*
	 * Objects of the SOAP API used to invoke the webservice.
	 */
	SoapObject request = null;
	SoapObject response = null;
	/**
	 * Replaced by every build method with a new SOAP 1.1 envelope around the current request;
	 * after transport.call the fetch methods read the parsed reply from its bodyIn field.
	 */
	SoapSerializationEnvelope envelope;
	/**
	 * Replaced by every build method with a new transport aimed at serviceUrl, so each call gets
	 * its own transport instance and a change to serviceUrl takes effect on the next build.
	 */
	HttpTransportSE transport;

	/**
	 * Takes no arguments; the namespace and endpoint come from the field initializers, and
	 * request, envelope and transport stay null until the first fetch method runs.
	 */
	WebService() {
	}

	/**
	 * Builds the request with school, class, session and date parameters.
	 */
	private void buildDateRequest(String SchoolId, String Stream,
			String Medium, String Standard, String Division, String SessionId,
			String Date, String db, String dbuname, String dbpwd) {
		// Every value is sent with string type, including identifiers that the other builders send
		// as int, so the caller passes them already as text. The properties go out in the order
		// added here: SchoolId, DivisionId, SessionId, Date, Medium, StandardId, Stream, then the
		// database values. That is not the order of the method's parameters.
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidPI = new PropertyInfo();
			// The name set here becomes the XML element the service receives; element names are
			// case-sensitive, so it has to stay spelled exactly as the service operation declares
			// it.
			schoolidPI.setName("SchoolId");
			schoolidPI.setValue(SchoolId);
			schoolidPI.setType(String.class);
			// addProperty appends to whatever object the request field holds, so this builder
			// relies on the calling fetch method having just replaced request with a new
			// SoapObject; otherwise properties from an earlier call would still be in it.
			request.addProperty(schoolidPI);
						
			PropertyInfo divisionidPI = new PropertyInfo();
			// The Division argument is sent under DivisionId, and further down Standard is sent
			// under StandardId, so the wire names differ from the Java parameter names.
			divisionidPI.setName("DivisionId");
			divisionidPI.setValue(Division);
			divisionidPI.setType(String.class);
			request.addProperty(divisionidPI);	
			
			PropertyInfo sessionidPI = new PropertyInfo();
			sessionidPI.setName("SessionId");
			sessionidPI.setValue(SessionId);
			sessionidPI.setType(String.class);
			request.addProperty(sessionidPI);	
			
			PropertyInfo dateI = new PropertyInfo();
			// Date is forwarded as the caller's text, with no parsing or formatting here, so the
			// service receives whatever form the caller chose.
			dateI.setName("Date");
			dateI.setValue(Date);
			dateI.setType(String.class);
			request.addProperty(dateI);	
			
			PropertyInfo mediumid = new PropertyInfo();
			mediumid.setName("Medium");
			mediumid.setValue(Medium);
			mediumid.setType(String.class);
			request.addProperty(mediumid);
			
			PropertyInfo standardid = new PropertyInfo();
			standardid.setName("StandardId");
			standardid.setValue(Standard);
			standardid.setType(String.class);
			request.addProperty(standardid);
			
			PropertyInfo streamid = new PropertyInfo();
			streamid.setName("Stream");
			streamid.setValue(Stream);
			streamid.setType(String.class);
			request.addProperty(streamid);	
			
			PropertyInfo dbInfo = new PropertyInfo();
			// The database name, user and password are sent as ordinary string elements of the
			// SOAP body, the same as every other parameter.
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);
			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet switches ksoap2 to the encoding that ASP.NET .asmx services expect, which
			// matches the .asmx address in serviceUrl.
			envelope.dotNet = true;
			// The envelope takes the request field's current object as its outgoing body, which is
			// why request must be assigned before this builder is called.
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			// With debug on, ksoap2 keeps the raw request and reply XML on the transport in
			// requestDump and responseDump, which is where to look when a reply cannot be parsed.
			transport.debug = true;
		} catch (Exception e) {
			// The exception is printed to standard output and not rethrown. The calling fetch
			// method therefore gets no signal from here and goes on to transport.call with
			// whatever envelope and transport the fields then hold.
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	/**
	 * Adds the three database values first, then GrNo and SchoolId, both as int; fetchGrNoRecord
	 * is the caller in this class.
	 */
	private void buildGrNoRequest(int GrNo, int SchoolId, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("GrNo");
			// The int argument is autoboxed to Integer by setValue, and the type marks the
			// property as an integer for ksoap2's serializer.
			grnoInfo.setValue(GrNo);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SchoolId");
			// SchoolId is an int here, while fetchGrNoSession and fetchSchoolSession send their
			// school identifier as a string under the names schoolid and SCHOOLID.
			schoolidInfo.setValue(SchoolId);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);	
			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			// Same envelope setup as the other builders: SOAP 1.1, .NET encoding, and the request
			// filled above as the body.
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			// As in every builder, a failure is only printed, and the fetch method continues.
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	


	/**
	 * Builds the request with class parameters and the homework flag.
	 */
	private void buildHomeworkRequest(int SchoolId, String Stream,
			String Medium, int StandardId, int DivisionId, int SessionId,
			int GRNo, Boolean HomeworkFlag, String db, String dbuname,
			String dbpwd) {
		// The properties go out in the order SchoolId, Stream, Medium, StandardId, DivisionId,
		// SessionId, GRNo, HomeworkFlag, db, dbuname, dbpwd. buildNoticeRequest uses the same
		// layout with its flag under NoticeFlag.
		try {
			
			
			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SchoolId");
			// Numeric identifiers in this builder are typed int, unlike buildDateRequest, which
			// receives the same kinds of values as strings.
			schoolidInfo.setValue(SchoolId);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			// Stream and Medium are the string-valued class parameters here and are forwarded
			// unchanged.
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("StandardId");
			standardidInfo.setValue(StandardId);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("DivisionId");
			divisionidInfo.setValue(DivisionId);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			// Spelled GRNo here; other builders use GrNo, Grno, grno or Gr_No. Since element names
			// are case-sensitive, each spelling has to match the operation the request is sent to.
			grnoInfo.setName("GRNo");
			grnoInfo.setValue(GRNo);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo homeflagInfo = new PropertyInfo();
			homeflagInfo.setName("HomeworkFlag");
			// The Boolean object is stored as given; nothing here converts it or replaces a null.
			homeflagInfo.setValue(HomeworkFlag);
			homeflagInfo.setType(String.class);
			request.addProperty(homeflagInfo);	
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Envelope and transport are recreated only after all properties are in place.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
	
	/**
	 * Sends the same kinds of values as buildClassRecordRequest, but under underscore names
	 * (School_Id, Session_Id, Standard_Id, Division_Id, Gr_No), so it fits only operations
	 * declaring those names. Session_Id is added second, straight after School_Id.
	 * buildSchoolIdRequest adds exactly the same properties in the same order.
	 */
	private void buildSchoolRecordRequest(int School_Id, String Stream,
			String Medium, int Standard_Id, int Division_Id, int Session_Id,
			int Gr_No, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			// Underscore spelling, distinct from the SchoolId used by the class, homework and
			// player builders.
			schoolidInfo.setName("School_Id");
			schoolidInfo.setValue(School_Id);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("Session_Id");
			sessionidInfo.setValue(Session_Id);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			
			
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("Standard_Id");
			standardidInfo.setValue(Standard_Id);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("Division_Id");
			divisionidInfo.setValue(Division_Id);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			
			
			PropertyInfo grnoInfo = new PropertyInfo();
			// Gr_No is yet another spelling of the number that other builders send as GRNo, GrNo
			// or Grno.
			grnoInfo.setName("Gr_No");
			grnoInfo.setValue(Gr_No);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			// The transport is created last, so an exception from any addProperty above skips this
			// line and leaves the field holding the transport from the previous call, or null on
			// the first call.
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
	/**
	 * Same properties and order as buildClassRecordRequest, with PlayerId, a string, inserted
	 * after GRNo and before the database values; fetchPlayer is its caller.
	 */
	private void buildPlayerRequest(int SchoolId, String Stream,
			String Medium, int StandardId, int DivisionId, int SessionId,
			int GRNo, String PlayerId, String db, String dbuname,
			String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SchoolId");
			schoolidInfo.setValue(SchoolId);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("StandardId");
			standardidInfo.setValue(StandardId);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("DivisionId");
			divisionidInfo.setValue(DivisionId);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("GRNo");
			grnoInfo.setValue(GRNo);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo playeridInfo = new PropertyInfo();
			// PlayerId is forwarded as a string with no checks; an empty or null value is passed
			// on as is.
			playeridInfo.setName("PlayerId");
			playeridInfo.setValue(PlayerId);
			playeridInfo.setType(String.class);
			request.addProperty(playeridInfo);	
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	

	/**
	 * Sends db, dbuname and dbpwd first, then Grno as int, and SCHOOLID and SessionId as strings.
	 * buildGrNoSessionRequest takes the same arguments but names the last two schoolid and
	 * sessionId, so each suits a different operation.
	 */
	private void buildSchoolSessionRequest(int Grno, String SCHOOLID,
			String SessionId, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("Grno");
			grnoInfo.setValue(Grno);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			// Upper-case SCHOOLID is the element name; because XML names are case-sensitive, it is
			// not interchangeable with the schoolid used by buildGrNoSessionRequest.
			schoolidInfo.setName("SCHOOLID");
			schoolidInfo.setValue(SCHOOLID);
			schoolidInfo.setType(String.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			// SessionId is sent as a string here, while the class-based builders send it as int.
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(String.class);
			request.addProperty(sessionidInfo);
			

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	/**
	 * Builds the request with exam, session and division parameters.
	 */
	private void buildExamRequest(int Grno, String SCHOOLID, String EXAM,
			String SessionId, String EXAMHeadId, String DIVISION, String db,
			String dbuname, String dbpwd) {
		// The Java names differ from the element names here: EXAM goes out as examName, EXAMHeadId
		// as EXAM_HEAD_ID, and DIVISION as division. The order is db, dbuname, examName,
		// SessionId, dbpwd, Grno, SCHOOLID, EXAM_HEAD_ID, division, so the password is not last as
		// it is in most builders.
		try {
			
			
			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo examInfo= new PropertyInfo();
			// examName is the element that carries the EXAM argument.
			examInfo.setName("examName");
			examInfo.setValue(EXAM);
			examInfo.setType(String.class);
			request.addProperty(examInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(String.class);
			request.addProperty(sessionidInfo);
			

			PropertyInfo passwordInfo = new PropertyInfo();
			// The password property sits in the middle of this request, between SessionId and
			// Grno.
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

	
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("Grno");
			grnoInfo.setValue(Grno);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SCHOOLID");
			schoolidInfo.setValue(SCHOOLID);
			schoolidInfo.setType(String.class);
			request.addProperty(schoolidInfo);	
			
			PropertyInfo examheadInfo = new PropertyInfo();
			// EXAM_HEAD_ID keeps the service's upper-case underscore spelling rather than the Java
			// parameter name.
			examheadInfo.setName("EXAM_HEAD_ID");
			examheadInfo.setValue(EXAMHeadId);
			examheadInfo.setType(String.class);
			request.addProperty(examheadInfo);
			
			PropertyInfo divisionInfo = new PropertyInfo();
			// Lower-case division, unlike DivisionId or Division_Id in other builders.
			divisionInfo.setName("division");
			divisionInfo.setValue(DIVISION);
			divisionInfo.setType(String.class);
			request.addProperty(divisionInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
	/**
	 * Adds only db, dbuname and dbpwd, in that order. buildDbRequest adds exactly the same three
	 * properties, so fetchLogin and fetchDbLogin send identical bodies and differ only in the
	 * method name the caller passes.
	 */
	private void buildLoginRequest(String dbName, String dbUserName,
			String dbpassword) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			// The dbName argument is sent under the element name db, dbUserName under dbuname and
			// dbpassword under dbpwd.
			dbInfo.setValue(dbName);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbUserName);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
		

			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpassword);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

		
			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	



	/**
	 * Same layout as buildHomeworkRequest, with the flag sent under NoticeFlag; fetchNotice is its
	 * caller.
	 */
	private void buildNoticeRequest(int SchoolId, String Stream,
			String Medium, int StandardId, int DivisionId, int SessionId,
			int GRNo, Boolean NoticeFlag, String db, String dbuname,
			String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SchoolId");
			schoolidInfo.setValue(SchoolId);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("StandardId");
			standardidInfo.setValue(StandardId);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("DivisionId");
			divisionidInfo.setValue(DivisionId);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("GRNo");
			grnoInfo.setValue(GRNo);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo noticeflagInfo = new PropertyInfo();
			// NoticeFlag sits in the same position HomeworkFlag has in buildHomeworkRequest,
			// between GRNo and the database values.
			noticeflagInfo.setName("NoticeFlag");
			noticeflagInfo.setValue(NoticeFlag);
			noticeflagInfo.setType(String.class);
			request.addProperty(noticeflagInfo);	
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
	/**
	 * Adds SchoolId, Stream, Medium, StandardId, DivisionId, SessionId and GRNo, then the database
	 * values. buildStudentStreamRequest adds the same properties in the same order, so
	 * fetchClassRecord and fetchStudentStream differ only in the operation named by the caller.
	 */
	private void buildClassRecordRequest(int SchoolId, String Stream,
			String Medium, int StandardId, int DivisionId, int SessionId,
			int GRNo, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SchoolId");
			schoolidInfo.setValue(SchoolId);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("StandardId");
			standardidInfo.setValue(StandardId);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("DivisionId");
			divisionidInfo.setValue(DivisionId);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			


	
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			// SessionId is typed int here, whereas buildDateRequest and the session builders send
			// a session as a string.
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			

			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("GRNo");
			grnoInfo.setValue(GRNo);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			
			
			PropertyInfo dbInfo = new PropertyInfo();
			// The three database values close the request, as they do in most builders in this
			// class.
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);


			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
	/**
	 * Sends db first, then Grno as grno, SCHOOL as schoolname and Pwd as stu_pswrd, with dbuname
	 * and dbpwd last; fetchGrNoSchool is its only caller in this class.
	 */
	private void buildStudentPasswordRequest(int Grno, String SCHOOL,
			String Pwd, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("grno");
			grnoInfo.setValue(Grno);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo schoolnameInfo = new PropertyInfo();
			schoolnameInfo.setName("schoolname");
			// The SCHOOL argument is sent under schoolname as whatever text the caller supplies,
			// not as a numeric id.
			schoolnameInfo.setValue(SCHOOL);
			schoolnameInfo.setType(String.class);
			request.addProperty(schoolnameInfo);
			
			PropertyInfo studentPasswordInfo = new PropertyInfo();
			// The student password travels as an ordinary string element in the SOAP body, next to
			// the database credentials, and is not transformed here.
			studentPasswordInfo.setName("stu_pswrd");
			studentPasswordInfo.setValue(Pwd);
			studentPasswordInfo.setType(String.class);
			request.addProperty(studentPasswordInfo);	

			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	/**
	 * Body identical to buildLoginRequest: db, dbuname and dbpwd, nothing else.
	 */
	private void buildDbRequest(String dbName, String dbUserName,
			String dbpassword) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(dbName);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbUserName);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
		

			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpassword);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

		
			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
	/**
	 * Same properties and order as buildClassRecordRequest; fetchStudentStream is its caller.
	 */
	private void buildStudentStreamRequest(int SchoolId, String Stream,
			String Medium, int StandardId, int DivisionId, int SessionId,
			int GRNo, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("SchoolId");
			schoolidInfo.setValue(SchoolId);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("StandardId");
			standardidInfo.setValue(StandardId);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("DivisionId");
			divisionidInfo.setValue(DivisionId);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			


	
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("SessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			

			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("GRNo");
			grnoInfo.setValue(GRNo);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	/**
	 * The order is db, Grno, schoolid, sessionId, dbuname, dbpwd. The lower-case schoolid and
	 * sessionId names set it apart from buildSchoolSessionRequest, which receives the same
	 * arguments.
	 */
	private void buildGrNoSessionRequest(int Grno, String SCHOOLID,
			String SessionId, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("Grno");
			grnoInfo.setValue(Grno);
			grnoInfo.setType(String.class);
			request.addProperty(grnoInfo);
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			// Lower-case schoolid; the service sees this as a different element from SCHOOLID.
			schoolidInfo.setName("schoolid");
			schoolidInfo.setValue(SCHOOLID);
			schoolidInfo.setType(String.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			// sessionId starts lower-case here, unlike SessionId in the other builders.
			sessionidInfo.setName("sessionId");
			sessionidInfo.setValue(SessionId);
			sessionidInfo.setType(String.class);
			request.addProperty(sessionidInfo);

			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);

			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	/**
	 * Schoolname is the only value besides the database ones, and it is placed between dbuname and
	 * dbpwd.
	 */
	private void buildSchoolNameRequest(String Schoolname, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);

			PropertyInfo schoolnameInfo = new PropertyInfo();
			// The school name is sent as text under Schoolname, with no trimming or case change
			// applied.
			schoolnameInfo.setName("Schoolname");
			schoolnameInfo.setValue(Schoolname);
			schoolnameInfo.setType(String.class);
			request.addProperty(schoolnameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);
			
			
			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	/**
	 * Identical properties and order to buildSchoolRecordRequest; the two differ only in which
	 * fetch method calls them.
	 */
	private void buildSchoolIdRequest(int School_Id, String Stream,
			String Medium, int Standard_Id, int Division_Id, int Session_Id,
			int Gr_No, String db, String dbuname, String dbpwd) {
		try {

			/*
			 * Adds the parameters to the request object...
			 */
			
			PropertyInfo schoolidInfo = new PropertyInfo();
			schoolidInfo.setName("School_Id");
			schoolidInfo.setValue(School_Id);
			schoolidInfo.setType(int.class);
			request.addProperty(schoolidInfo);
			
			PropertyInfo sessionidInfo = new PropertyInfo();
			sessionidInfo.setName("Session_Id");
			sessionidInfo.setValue(Session_Id);
			sessionidInfo.setType(int.class);
			request.addProperty(sessionidInfo);
			
			
			
			PropertyInfo streamidInfo = new PropertyInfo();
			streamidInfo.setName("Stream");
			streamidInfo.setValue(Stream);
			streamidInfo.setType(String.class);
			request.addProperty(streamidInfo);	
			
			PropertyInfo medidInfo= new PropertyInfo();
			medidInfo.setName("Medium");
			medidInfo.setValue(Medium);
			medidInfo.setType(String.class);
			request.addProperty(medidInfo);	
			
			PropertyInfo standardidInfo = new PropertyInfo();
			standardidInfo.setName("Standard_Id");
			standardidInfo.setValue(Standard_Id);
			standardidInfo.setType(int.class);
			request.addProperty(standardidInfo);
			
			PropertyInfo divisionidInfo = new PropertyInfo();
			divisionidInfo.setName("Division_Id");
			divisionidInfo.setValue(Division_Id);
			divisionidInfo.setType(int.class);
			request.addProperty(divisionidInfo);
			
			
			
			PropertyInfo grnoInfo = new PropertyInfo();
			grnoInfo.setName("Gr_No");
			grnoInfo.setValue(Gr_No);
			grnoInfo.setType(int.class);
			request.addProperty(grnoInfo);
			
			
			
			PropertyInfo dbInfo = new PropertyInfo();
			dbInfo.setName("db");
			dbInfo.setValue(db);
			dbInfo.setType(String.class);
			request.addProperty(dbInfo);
			
			PropertyInfo usernameInfo = new PropertyInfo();
			usernameInfo.setName("dbuname");
			usernameInfo.setValue(dbuname);
			usernameInfo.setType(String.class);
			request.addProperty(usernameInfo);
			
			PropertyInfo passwordInfo = new PropertyInfo();
			passwordInfo.setName("dbpwd");
			passwordInfo.setValue(dbpwd);
			passwordInfo.setType(String.class);
			request.addProperty(passwordInfo);


			
			/*
			 * Wraps the request in a SOAP envelope and creates the HTTP transport.
			 */
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	/*
	 * ------------------------------------------------------------------------------------------------------- Web service
	 * methods fetching..
	 * ------------------------------------------------------------------------------------------------------- The methods below
	 * call the given webservice method and return the properties of its result joined by ",,,",
	 * or "Error" on failure.
	 */

	public String fetchGrNoSession(String methodName, int GrNo, String SCHOOLID,
			String SessionId, String db, String dbuname, String dbpwd) {
		// Arguments go through buildGrNoSessionRequest, so the school and session are sent as
		// schoolid and sessionId. The steps below are the same in every fetch method: action,
		// fresh request, build, call, then flatten the result.
		try {
			// Nothing is inserted between namespace and method name, so the namespace's trailing
			// slash is what separates them; a method name GetData yields the namespace followed
			// directly by GetData.
			methodUrl = namespace + methodName;
			// A new SoapObject is needed on every call because the builder appends to request. Its
			// namespace and name become the operation element of the SOAP body.
			request = new SoapObject(namespace, methodName);
			buildGrNoSessionRequest(GrNo, SCHOOLID, SessionId, db, dbuname, dbpwd );
			// Posts the envelope to serviceUrl with methodUrl as the SOAP action and parses the
			// reply into envelope.bodyIn; transport and I/O errors go to the catch.
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			// The getResponse call just above throws SoapFault when the reply is a fault, sending
			// that case to the catch; its returned object is not used. bodyIn here is the
			// operation's response element.
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			// Takes the first child of the response element, the operation's result, and casts it
			// to SoapObject. A simple-valued result arrives as a SoapPrimitive, fails the cast
			// with ClassCastException and yields Error.
			SoapObject result = (SoapObject) root1.getProperty(0);

			// Each child is appended with ",,," after it, so children a, b and c give
			// "a,,,b,,,c,,," with a trailing separator; a result with no children gives the empty
			// string rather than Error.
			for (int i = 0; i < result.getPropertyCount(); i++) {
				// toString gives a primitive child's text; a child that is itself a SoapObject
				// contributes ksoap2's own text form of the object. A child whose text contains
				// ",,," cannot later be told apart from two children.
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			// The catch covers the call, a fault reply and the casts, and reduces all of them to
			// the single string Error, so the caller cannot tell which step failed. A failure
			// inside the builder is not among them, because the builder catches it itself.
			return "Error";
		}
	}
	
	
	/**
	 * Sends GrNo and SchoolId as ints via buildGrNoRequest, after the database values.
	 */
	public String fetchGrNoRecord(String methodName, int GrNo, int SchoolId,
			String db, String dbuname, String dbpwd) {
		try {
			// Set before the call so that methodUrl names the operation for the SOAP action; the
			// field keeps the last action sent after the method returns.
			methodUrl = namespace + methodName;
			// Must come before buildGrNoRequest, which adds its properties to this object through
			// the field.
			request = new SoapObject(namespace, methodName);
			buildGrNoRequest(GrNo, SchoolId, db, dbuname, dbpwd );
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			// Index 0 is the result element; any further children of the response element are
			// ignored.
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				// Properties are read by index from 0 up to getPropertyCount() minus one, so the
				// output keeps the service's order and no other structure.
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			// Error here means the call, a fault or the result's shape failed; an empty but valid
			// result returns "" instead.
			return "Error";
		}
	}
	
	
	
	/**
	 * Forwards the eleven arguments after methodName to buildHomeworkRequest in the same order, so
	 * the class identifiers go as int and HomeworkFlag as given.
	 */
	public String fetchHomework(String methodName, int SchoolId, String Stream, String Medium, int StandardId, int DivisionId, 
			int SessionId, int GRNo, Boolean HomeworkFlag, String db, String dbuname, String dbpwd) {
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildHomeworkRequest(SchoolId, Stream, Medium, StandardId, DivisionId, SessionId, GRNo, HomeworkFlag, db, dbuname, dbpwd);
			// Uses the envelope and transport the builder has just stored in the fields.
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			// The result element is expected to be complex; its children become the
			// ",,,"-separated fields.
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}
	
	
	/**
	 * Uses buildSchoolRecordRequest, so the values are sent under the underscore names School_Id,
	 * Standard_Id and so on.
	 */
	public String fetchSchoolRecord(String methodName, int School_Id, String Stream, String Medium, int Standard_Id, int Division_Id, 
			int Session_Id, int Gr_No, String db, String dbuname, String dbpwd) {
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildSchoolRecordRequest(School_Id, Stream, Medium, Standard_Id, Division_Id, Session_Id, Gr_No, db, dbuname, dbpwd);
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				// Same joining as the other fetch methods, with ",,," after every child, including
				// the last.
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
		
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}
	
	/**
	 * PlayerId travels with the class identifiers through buildPlayerRequest.
	 */
	public String fetchPlayer(String methodName, int SchoolId, String Stream, String Medium, int StandardId, int DivisionId, 
			int SessionId, int GRNo, String PlayerId, String db, String dbuname, String dbpwd) {
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildPlayerRequest(SchoolId, Stream, Medium, StandardId, DivisionId, SessionId, GRNo, PlayerId, db, dbuname, dbpwd);
			// The call reuses the fields the builder just set; if the builder failed before
			// creating them, the fields still hold the previous call's objects.
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}
	
	
	/**
	 * Routes Grno, SCHOOL and Pwd through buildStudentPasswordRequest, so this request carries the
	 * student password as stu_pswrd along with the database values.
	 */
	public String fetchGrNoSchool(String methodName, int Grno, String SCHOOL,
			String Pwd, String db, String dbuname, String dbpwd) {
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildStudentPasswordRequest(Grno, SCHOOL, Pwd, db, dbuname, dbpwd);
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				// Each returned property becomes one ",,,"-terminated field in the order the
				// service sent it.
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}
	
	
	/**
	 * Uses buildSchoolSessionRequest, so the school and session go out as SCHOOLID and SessionId,
	 * unlike fetchGrNoSession, which takes the same arguments.
	 */
	public String fetchSchoolSession(String methodName, int GrNo, String SCHOOLID,
			String SessionId, String db, String dbuname, String dbpwd) {
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildSchoolSessionRequest(GrNo, SCHOOLID, SessionId, db, dbuname, dbpwd );
			// The same SOAP action and fresh request pattern as the other fetch methods precedes
			// this call.
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}
	
	
	/**
	 * Exam, head and division arrive as strings and are renamed to examName, EXAM_HEAD_ID and
	 * division by buildExamRequest.
	 */
	public String fetchExam(String methodName, int Grno, String SCHOOLID,
			String EXAM, String SessionId, String EXAMHeadId, String DIVISION,
			String db, String dbuname, String dbpwd) {
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			// The argument order here matches buildExamRequest's parameter list, which differs
			// from the order the properties are sent in.
			buildExamRequest(Grno, SCHOOLID, EXAM, SessionId, EXAMHeadId,
					DIVISION, db, dbuname, dbpwd);
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}
	
	
	/**
	 * Calls the given webservice method with the database login parameters.
	 * 
	 * @return the result properties joined by ",,,", or "Error" on failure
	 */
	 public String fetchLogin(String methodName, String dbName,
				String dbUserName, String dbpassword) {
		 
		// Only the three database values are sent, through buildLoginRequest.
		try {
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildLoginRequest(dbName, dbUserName, dbpassword);
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				// A reply with no result children makes this return "", which a caller must treat
				// differently from "Error".
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}

	 
	 	/**
	 	 * Sends the school name with the database values through buildSchoolNameRequest.
	 	 */
	 	public String fetchSchoolName(String methodName, String Schoolname, String db, String dbuname,
				String dbpwd) {
			try {
				methodUrl = namespace + methodName;
				request = new SoapObject(namespace, methodName);
				buildSchoolNameRequest(Schoolname, db, dbuname, dbpwd);
				transport.call(methodUrl, envelope);

				/*
				 * Following code collects the response properties into one string...
				 */
				envelope.getResponse().toString();
				SoapObject root1 = (SoapObject) envelope.bodyIn;
				StringBuffer stringbuffer = new StringBuffer("");
				// A result that is a simple value rather than a complex element fails this cast
				// and returns Error.
				SoapObject result = (SoapObject) root1.getProperty(0);

				for (int i = 0; i < result.getPropertyCount(); i++) {
					stringbuffer.append((result.getProperty(i)).toString() + ",,," );
				}
				return stringbuffer.toString();
			} catch (Exception exception) {
				return "Error";
			}
		}
	 
	 
	 
	 
	 /**
	  * Every identifier here is a string, as buildDateRequest expects, and Date is passed through
	  * as the caller's text.
	  */
	 public String fetchDate(String methodName, String SchoolId,String Stream,String Medium,String Standard,String Division,String SessionId
				,String Date,String db,String dbuname,String dbpwd) {
		 
		try {
				methodUrl = namespace + methodName;
				request = new SoapObject(namespace, methodName);
				// The arguments are passed positionally in the builder's parameter order, not the
				// order the properties end up in the body.
				buildDateRequest(SchoolId,Stream,Medium,Standard,Division,SessionId,Date,db,dbuname,dbpwd);
				transport.call(methodUrl, envelope);

				/*
				 * Following code collects the response properties into one string...
				 */
				envelope.getResponse().toString();
				SoapObject root1 = (SoapObject) envelope.bodyIn;
				StringBuffer stringbuffer = new StringBuffer("");
				SoapObject result = (SoapObject) root1.getProperty(0);

				for (int i = 0; i < result.getPropertyCount(); i++) {
					stringbuffer.append((result.getProperty(i)).toString() + ",,," );
				}
				return stringbuffer.toString();
			} catch (Exception exception) {
				return "Error";
			}
		}
	 
	 /**
	  * Mirrors fetchHomework, with the flag sent as NoticeFlag through buildNoticeRequest.
	  */
	 public String fetchNotice(String methodName,int SchoolId, String Stream, String Medium, int StandardId, int DivisionId, 
				int SessionId, int GRNo, Boolean NoticeFlag, String db, String dbuname, String dbpwd) {
			try {
				methodUrl = namespace + methodName;
				request = new SoapObject(namespace, methodName);
				buildNoticeRequest(SchoolId, Stream, Medium, StandardId, DivisionId, SessionId, GRNo, NoticeFlag, db, dbuname, dbpwd);
				// Sends the envelope just built; the reply is parsed into envelope.bodyIn for the
				// steps below.
				transport.call(methodUrl, envelope);

				/*
				 * Following code collects the response properties into one string...
				 */
				envelope.getResponse().toString();
				SoapObject root1 = (SoapObject) envelope.bodyIn;
				StringBuffer stringbuffer = new StringBuffer("");
				SoapObject result = (SoapObject) root1.getProperty(0);

				for (int i = 0; i < result.getPropertyCount(); i++) {
					stringbuffer.append((result.getProperty(i)).toString() + ",,," );
				}
				return stringbuffer.toString();
			} catch (Exception exception) {
				return "Error";
			}
		}
	 
	 /**
	  * Uses buildClassRecordRequest; fetchStudentStream builds an identical body, so only
	  * methodName decides which operation runs.
	  */
	 public String fetchClassRecord(String methodName, int SchoolId, String Stream, String Medium, int StandardId, int DivisionId, 
				int SessionId, int GRNo, String db, String dbuname, String dbpwd) {
			try {
				methodUrl = namespace + methodName;
				request = new SoapObject(namespace, methodName);
				buildClassRecordRequest(SchoolId, Stream, Medium, StandardId, DivisionId, SessionId, GRNo, db, dbuname, dbpwd);
				transport.call(methodUrl, envelope);

				/*
				 * Following code collects the response properties into one string...
				 */
				envelope.getResponse().toString();
				SoapObject root1 = (SoapObject) envelope.bodyIn;
				StringBuffer stringbuffer = new StringBuffer("");
				SoapObject result = (SoapObject) root1.getProperty(0);

				for (int i = 0; i < result.getPropertyCount(); i++) {
					stringbuffer.append((result.getProperty(i)).toString() + ",,," );
				}
				return stringbuffer.toString();
			} catch (Exception exception) {
				return "Error";
			}
		}

	 

	 /**
	  * Sends the same three database values as fetchLogin, through buildDbRequest.
	  */
	 public String fetchDbLogin(String methodName, String dbName,
				String dbUserName, String dbpassword) {
		 
		try {
			
			// As in each fetch method, methodUrl and request are set before the builder runs,
			// because the builder reads request from the field.
			methodUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			buildDbRequest(dbName, dbUserName, dbpassword);
			transport.call(methodUrl, envelope);

			/*
			 * Following code collects the response properties into one string...
			 */
			envelope.getResponse().toString();
			SoapObject root1 = (SoapObject) envelope.bodyIn;
			StringBuffer stringbuffer = new StringBuffer("");
			SoapObject result = (SoapObject) root1.getProperty(0);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				stringbuffer.append((result.getProperty(i)).toString() + ",,," );
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			return "Error";
		}
	}

	 
	 
	 /**
	  * Uses buildStudentStreamRequest, whose body equals that of buildClassRecordRequest.
	  */
	 public String fetchStudentStream(String methodName, int SchoolId, String Stream, String Medium, int StandardId, int DivisionId, 
				int SessionId, int GRNo, String db, String dbuname, String dbpwd) {
			try {
				methodUrl = namespace + methodName;
				request = new SoapObject(namespace, methodName);
				buildStudentStreamRequest(SchoolId, Stream, Medium, StandardId, DivisionId, SessionId, GRNo, db, dbuname, dbpwd);
				transport.call(methodUrl, envelope);

				/*
				 * Following code collects the response properties into one string...
				 */
				envelope.getResponse().toString();
				SoapObject root1 = (SoapObject) envelope.bodyIn;
				StringBuffer stringbuffer = new StringBuffer("");
				SoapObject result = (SoapObject) root1.getProperty(0);

				for (int i = 0; i < result.getPropertyCount(); i++) {
					stringbuffer.append((result.getProperty(i)).toString() + ",,," );
				}
				return stringbuffer.toString();
			} catch (Exception exception) {
				return "Error";
			}
		}

	 
	 	/**
	 	 * Uses buildSchoolIdRequest, whose body equals that of buildSchoolRecordRequest, with
	 	 * underscore element names.
	 	 */
	 	public String fetchSchoolId(String methodName, int School_Id, String Stream, String Medium, int Standard_Id, int Division_Id, 
				int Session_Id, int Gr_No, String db, String dbuname, String dbpwd) {
			try {
				methodUrl = namespace + methodName;
				request = new SoapObject(namespace, methodName);
				buildSchoolIdRequest(School_Id, Stream, Medium, Standard_Id, Division_Id, Session_Id, Gr_No, db, dbuname, dbpwd);
				transport.call(methodUrl, envelope);

				/*
				 * Following code collects the response properties into one string...
				 */
				envelope.getResponse().toString();
				SoapObject root1 = (SoapObject) envelope.bodyIn;
				StringBuffer stringbuffer = new StringBuffer("");
				SoapObject result = (SoapObject) root1.getProperty(0);

				for (int i = 0; i < result.getPropertyCount(); i++) {
					stringbuffer.append((result.getProperty(i)).toString() + ",,," );
				}
				return stringbuffer.toString();
			} catch (Exception exception) {
				// As in every fetch method, any exception caught here yields the single string
				// Error.
				return "Error";
			}
		}

	 
}
