// Stand-in for the Confluent Avro deserializer: the reverse of KafkaAvroSerializer, reading the
// schema by its id from the Schema Registry.
package io.confluent.kafka.serializers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;
import org.json.simple.parser.ParseException;

/**
 * Decodes the Avro body after byte 0 and a 4-byte schema id, fetching that schema from the first
 * listed registry URL on every call, where Confluent's deserializer caches schemas by id.
 */
public class KafkaAvroDeserializer implements Deserializer<Object> {
	private String imvRegistryUrl;

	@Override
	public void configure(Map<String, ?> prmConfigs, boolean prmIsKey) {
		imvRegistryUrl = String.valueOf(prmConfigs.get("schema.registry.url")).split(",")[0].trim();
	}

	@Override
	public Object deserialize(String prmTopic, byte[] prmData) {
		if (prmData == null) {
			return null;
		}
		ByteBuffer lclBuff = ByteBuffer.wrap(prmData);
		if (lclBuff.get() != 0) {
			throw new SerializationException("Unknown magic byte in a message of topic " + prmTopic);
		}
		try {
			int lclId = lclBuff.getInt();
			Schema lclSchema = new Schema.Parser().parse((String) KafkaAvroSerializer.request(imvRegistryUrl + "/schemas/ids/" + lclId, null).get("schema"));
			Object lclDatum = new GenericDatumReader<Object>(lclSchema).read(null,
				DecoderFactory.get().binaryDecoder(prmData, 5, prmData.length - 5, null));
			if (lclDatum instanceof ByteBuffer) {
				ByteBuffer lclBytes = (ByteBuffer) lclDatum;
				byte[] lclArray = new byte[lclBytes.remaining()];
				lclBytes.get(lclArray);
				return lclArray;
			}
			return lclDatum;
		}
		catch (IOException | ParseException | RuntimeException lclEx) {
			throw new SerializationException("Can't deserialize Avro data of topic " + prmTopic, lclEx);
		}
	}

	@Override
	public void close() {
	}
}
