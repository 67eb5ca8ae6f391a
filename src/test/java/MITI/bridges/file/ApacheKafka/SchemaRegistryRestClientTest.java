/*
 * Checks SchemaRegistryRestClient against a schema registry server started on a free port for this
 * test alone and stopped in the finally block. Two values serialized for topic t register two
 * versions under subject t-value, and the client's subject list, version list, lookups by subject
 * and version and lookup by global id are compared with them, including the IOException for an
 * unknown id.
 */
package MITI.bridges.file.ApacheKafka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.confluent.kafka.schemaregistry.SchemaRegistryServer;
import io.confluent.kafka.serializers.KafkaAvroSerializer;

import java.io.IOException;
import java.util.Collections;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class SchemaRegistryRestClientTest {
	@Test
	public void readsSubjectsVersionsAndSchemasOfTheRegistry() throws Exception {
		// Port 0 lets the server take a free port, read back by getPort for the URL.
		SchemaRegistryServer lclServer = new SchemaRegistryServer(0);
		try {
			String lclUrl = "http://127.0.0.1:" + lclServer.getPort();
			Schema lclSchema = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"r\",\"fields\":[{\"name\":\"f\",\"type\":\"int\"}]}");
			GenericData.Record lclRecord = new GenericData.Record(lclSchema);
			lclRecord.put("f", 1);
			try (KafkaAvroSerializer lclSerializer = new KafkaAvroSerializer()) {
				lclSerializer.configure(Collections.singletonMap("schema.registry.url", lclUrl), false);
				// The byte array registers the primitive bytes schema first, version 1 with id 1;
				// the record then becomes version 2 with id 2, which the lookups below expect.
				lclSerializer.serialize("t", new byte[] {1});
				lclSerializer.serialize("t", lclRecord);
			}
			SchemaRegistryRestClient lclClient = new SchemaRegistryRestClient(lclUrl);

			assertArrayEquals(new String[] {"t-value"}, lclClient.getSubjects());
			assertArrayEquals(new String[] {"1", "2"}, lclClient.getVersions("t-value"));
			JSONObject lclVersion = (JSONObject) new JSONParser().parse(lclClient.getVersion("t-value", "2"));
			assertEquals(2L, lclVersion.get("id"));
			// getSchema by subject and version answers the schema text itself, parsed straight
			// back into a Schema equal to the one serialized.
			assertEquals(lclSchema, new Schema.Parser().parse(lclClient.getSchema("t-value", "2")));
			JSONObject lclById = (JSONObject) new JSONParser().parse(lclClient.getSchema("1"));
			// Lookup by id answers a JSON object whose schema field holds the schema text, here
			// the quoted primitive name.
			assertEquals("\"bytes\"", lclById.get("schema"));
			try {
				lclClient.getSchema("99");
				fail("an unknown schema id must end in IOException");
			}
			catch (IOException lclEx) {
			}
		}
		finally {
			lclServer.stop();
		}
	}
}
