/*
 * Wraps a Schema Registry REST API over HttpURLConnection: each public query appends a path to the
 * base address, opens a connection through newConnect, runs it through exec and disconnects in a
 * finally block. The SSL context is the one piece of shared state; newConnect builds it on the
 * first HTTPS request and reuses it for every later one. exec logs the request, headers and both
 * streams at debug level and returns the decoded body. getSubjects and getVersions parse that body
 * as a JSON array, while the other queries return the raw text.
 */
package MITI.bridges.file.ApacheKafka;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.ssl.SSLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class SchemaRegistryRestClient
{
	/**
	 * Base address; request paths already start with "/", so they are concatenated with no
	 * separator added.
	 */
	private String imvUrl;
	/**
	 * Stays null until the first HTTPS connection, then serves every later HTTPS request of this
	 * instance.
	 */
	private SSLContext imvSslContext;

	public SchemaRegistryRestClient(String prmUrl) {
		imvUrl = prmUrl;
	}

	public static String cleanWinPath(String prmStr)
	{
		// Each character not allowed in Windows file names becomes an underscore, so "a/b:c*"
		// gives "a_b_c_".
		return prmStr.replaceAll("\\\\","_").replaceAll("/","_").replaceAll("\\:","_").replaceAll("\\*","_").replaceAll("\\?","_").replaceAll("<","_").replaceAll(">","_").replaceAll("\"","_").replaceAll("\\|","_");
	}

	// The subject is URL-encoded as one path segment.
	private static String encodeSubject(String prmSubject) throws UnsupportedEncodingException
	{
		// URLEncoder follows form encoding, which turns a space into "+", so this swaps it for
		// "%20"; "my topic/value" becomes "my%20topic%2Fvalue".
		return URLEncoder.encode(prmSubject, "UTF-8").replace("+", "%20");
	}

	private String readInStream(InputStream prmInStream, String prmEncoding) throws UnsupportedEncodingException, IOException
	{
		String lclRes = "";
		
		// A null stream yields an empty string rather than null.
		if ( prmInStream != null )
		{
			byte[] buff = new byte[1024];
			// Collect all bytes first so multi-byte characters are not split between reads.
			ByteArrayOutputStream lclBytes = new ByteArrayOutputStream();
			
			int read = 0;
			while ((read = prmInStream.read(buff)) != -1)
			{
				lclBytes.write(buff, 0, read);
			}
			lclRes = new String(lclBytes.toByteArray(), prmEncoding);
		}
		
		return lclRes;
	}

	@SuppressWarnings("resource")
	protected HttpURLConnection newConnect(String prmRequest) throws IOException, GeneralSecurityException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(imvUrl + prmRequest).openConnection();
		if (conn instanceof HttpsURLConnection)
		{
			// The context is built from the first HTTPS URL seen, and its socket factory is then
			// set on each HTTPS connection.
			if (imvSslContext == null) imvSslContext = SSLUtil.getSslContext(conn.getURL(), true, false);
			( (HttpsURLConnection) conn).setSSLSocketFactory(imvSslContext.getSocketFactory());
		}
		// Asks for the registry's versioned JSON media types, with plain JSON as the last choice.
		conn.setRequestProperty("Accept", "application/vnd.schemaregistry.v1+json, application/vnd.schemaregistry+json, application/json");
		return conn;
	}

	public String exec(HttpURLConnection prmConnect) throws IOException
	{
		String lclRes = "";
		
		//  Logger
		BLIB.DBG_DEBUG.log("Request: " + prmConnect.getRequestMethod() + " " + prmConnect.getURL().toString());
		BLIB.DBG_DEBUG.log("Properties:");
		Map<String,List<String>> prop = prmConnect.getRequestProperties();
		for(String key : prop.keySet())
		{
			BLIB.DBG_DEBUG.log("\t" + key + ":");
			List<String> vals = prop.get(key);
			for(String val : vals)
			{
				BLIB.DBG_DEBUG.log("\t\t" + val);
			}
		}
		
		prmConnect.connect();
		
		// Reading the response code sends the request if connect has not already done so.
		int code = prmConnect.getResponseCode();
		
		//  Logger
		BLIB.DBG_DEBUG.log("Response: " + code + " " + prmConnect.getResponseMessage());
		// The body is decoded with the charset that Content-Type names, or UTF-8 when it names none.
		String encd = "UTF-8";
		String lclType = prmConnect.getContentType();
		int lclAt = lclType == null ? -1 : lclType.toLowerCase().indexOf("charset=");
		// For "application/json; charset=ISO-8859-1; x=y" the text after "charset=" is cut at the
		// next ";", giving "ISO-8859-1".
		if (lclAt >= 0) encd = lclType.substring(lclAt + 8).split(";")[0].trim();

		BLIB.DBG_DEBUG.log("Header:");
		for (int i=0; i<prmConnect.getHeaderFields().size(); i++)
		{ 
			String lclKey   = prmConnect.getHeaderFieldKey(i);
			String lclValue = prmConnect.getHeaderField(lclKey); 
			BLIB.DBG_DEBUG.log("\t" + lclKey + ":\t" + lclValue);
		} 

		BLIB.DBG_DEBUG.log("Error stream:");
		// The error body is read and logged before getInputStream, which throws IOException on an
		// error status, so a failed call still leaves the registry's error text in the log.
		try ( InputStream errsm = prmConnect.getErrorStream() )
		{
			if (errsm != null)
			{
				String err = readInStream(errsm,encd);
				BLIB.DBG_DEBUG.log(err);
			}
			else
			{
				BLIB.DBG_DEBUG.log("\tNo errors stream.");
			}
		}

		BLIB.DBG_DEBUG.log("Response steram:");
		try ( InputStream insm = prmConnect.getInputStream() )
		{
			if ( insm != null )
			{
				lclRes = readInStream(insm, encd);
				BLIB.DBG_DEBUG.log(lclRes);
			}
			else
			{
				BLIB.DBG_DEBUG.log("\tNo input stream.");
			}
		}
		
		return lclRes;
	}

	public String getSchema(String prmSchemaId) throws IOException, GeneralSecurityException, ParseException
	{
		String lclRes = null;
		// Looks up a schema by its global id and returns the raw JSON response.
		HttpURLConnection conn = newConnect("/schemas/ids/" + prmSchemaId + "/");
		try
		{
			conn.setDoInput(true);
			lclRes = exec(conn);
		}
		finally
		{
			conn.disconnect();
		}
		return lclRes;
	}

	public String[] getSubjects() throws IOException, GeneralSecurityException, ParseException
	{
		String[] lclRes = null;
		HttpURLConnection conn = newConnect("/subjects");
		try
		{
			conn.setDoInput(true);
			String res = exec(conn);
			JSONParser parser = new JSONParser();
			Object root = parser.parse(res);
			// A response that is not a JSON array leaves the result null, and entries that are not
			// strings stay null in the array.
			if (root instanceof JSONArray)
			{
				JSONArray arr = (JSONArray) root;
				lclRes = new String[arr.size()];
				for (int i=0; i<arr.size(); i++)
				{
					if (arr.get(i) instanceof String) lclRes[i] = (String) arr.get(i);
				}
			}
		}
		finally
		{
			conn.disconnect();
		}
		return lclRes;
	}

	public String[] getVersions(String prmSubject) throws IOException, GeneralSecurityException, ParseException
	{
		String[] lclRes = null;
		HttpURLConnection conn = newConnect("/subjects/" + encodeSubject(prmSubject) + "/versions");
		try
		{
			conn.setDoInput(true);
			String res = exec(conn);
			JSONParser parser = new JSONParser();
			Object root = parser.parse(res);
			if (root instanceof JSONArray)
			{
				JSONArray arr = (JSONArray) root;
				lclRes = new String[arr.size()];
				for (int i=0; i<arr.size(); i++)
				{
					// Version numbers arrive as JSON numbers and are turned into strings, so
					// [1,2,3] gives {"1","2","3"}.
					if (arr.get(i) instanceof Number) lclRes[i] = ((Number) arr.get(i)).toString();
				}
			}
		}
		finally
		{
			conn.disconnect();
		}
		return lclRes;
	}

	public String getVersion(String prmSubject, String prmVersionId) throws IOException, GeneralSecurityException, ParseException
	{
		String lclRes = null;
		// The version id is not encoded and is inserted exactly as given.
		HttpURLConnection conn = newConnect("/subjects/" + encodeSubject(prmSubject) + "/versions/" + prmVersionId);
		try
		{
			conn.setDoInput(true);
			lclRes = exec(conn);
		}
		finally
		{
			conn.disconnect();
		}
		return lclRes;
	}

	public String getSchema(String prmSubject, String prmVersionId) throws IOException, GeneralSecurityException, ParseException
	{
		String lclRes = null;
		// Unlike getVersion, this path ends in "/schema", and the response body is returned
		// unparsed.
		HttpURLConnection conn = newConnect("/subjects/" + encodeSubject(prmSubject) + "/versions/" + prmVersionId + "/schema");
		try
		{
			conn.setDoInput(true);
			lclRes = exec(conn);
		}
		finally
		{
			conn.disconnect();
		}
		return lclRes;
	}
}
