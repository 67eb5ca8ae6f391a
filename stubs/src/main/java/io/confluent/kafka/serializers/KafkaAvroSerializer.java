// Stand-in for the Confluent Avro serializer: registers the value's Avro schema with the Schema
// Registry under "<topic>-value" ("<topic>-key" for keys) and writes byte 0, the 4-byte schema id
// and the Avro binary encoding.
package io.confluent.kafka.serializers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Writes byte 0, the 4-byte schema id and the Avro binary encoding, registering each new schema
 * under the topic-named subject; Confluent's serializer also honors auto.register.schemas and
 * other subject name strategies.
 */
public class KafkaAvroSerializer implements Serializer<Object> {
	private String imvRegistryUrl;
	private boolean imvIsKey;
	// The ids of the schemas already registered, by subject and schema.
	private Map<String, Integer> imvIds = new HashMap<String, Integer>();

	@Override
	public void configure(Map<String, ?> prmConfigs, boolean prmIsKey) {
		imvRegistryUrl = String.valueOf(prmConfigs.get("schema.registry.url")).split(",")[0].trim();
		imvIsKey = prmIsKey;
	}

	@Override
	public byte[] serialize(String prmTopic, Object prmData) {
		if (prmData == null) {
			return null;
		}
		// Any value that is not a GenericContainer gets the bytes schema here, unlike Confluent's
		// serializer, which maps String, Integer, Long, Float, Double and Boolean to their own
		// primitive schemas.
		Schema lclSchema = prmData instanceof GenericContainer ? ((GenericContainer) prmData).getSchema() : Schema.create(Schema.Type.BYTES);
		String lclSubject = prmTopic + (imvIsKey ? "-key" : "-value");
		try {
			Integer lclId = imvIds.get(lclSubject + " " + lclSchema);
			if (lclId == null) {
				JSONObject lclRequest = new JSONObject();
				lclRequest.put("schema", lclSchema.toString());
				lclId = ((Number) request(imvRegistryUrl + "/subjects/" + lclSubject + "/versions", lclRequest.toJSONString()).get("id")).intValue();
				imvIds.put(lclSubject + " " + lclSchema, lclId);
			}
			ByteArrayOutputStream lclOut = new ByteArrayOutputStream();
			lclOut.write(0);
			lclOut.write(ByteBuffer.allocate(4).putInt(lclId).array());
			BinaryEncoder lclEncoder = EncoderFactory.get().binaryEncoder(lclOut, null);
			new GenericDatumWriter<Object>(lclSchema).write(prmData instanceof byte[] ? ByteBuffer.wrap((byte[]) prmData) : prmData, lclEncoder);
			lclEncoder.flush();
			return lclOut.toByteArray();
		}
		catch (IOException | ParseException | RuntimeException lclEx) {
			throw new SerializationException("Can't serialize Avro data for topic " + prmTopic, lclEx);
		}
	}

	/**
	 * Sends a request to the registry (a POST when a body is given, else a GET) and reads its JSON
	 * answer.
	 */
	static JSONObject request(String prmUrl, String prmBody) throws IOException, ParseException {
		HttpURLConnection lclConn = (HttpURLConnection) new URL(prmUrl).openConnection();
		try {
			lclConn.setRequestProperty("Accept", "application/vnd.schemaregistry.v1+json, application/json");
			if (prmBody != null) {
				lclConn.setRequestMethod("POST");
				lclConn.setDoOutput(true);
				lclConn.setRequestProperty("Content-Type", "application/vnd.schemaregistry.v1+json");
				try (OutputStream lclOut = lclConn.getOutputStream()) {
					lclOut.write(prmBody.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream lclIn = lclConn.getInputStream()) {
				return (JSONObject) new JSONParser().parse(new InputStreamReader(lclIn, StandardCharsets.UTF_8));
			}
		}
		finally {
			lclConn.disconnect();
		}
	}

	@Override
	public void close() {
	}
}
