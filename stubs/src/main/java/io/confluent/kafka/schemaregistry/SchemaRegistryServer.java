// Stand-in for the Confluent Schema Registry server: a small HTTP server on 127.0.0.1 that keeps the
// schemas in memory and answers the calls of SchemaRegistryRestClient and KafkaAvroSerializer.
// Usage: SchemaRegistryServer <port>
package io.confluent.kafka.schemaregistry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class SchemaRegistryServer {
	private HttpServer imvServer;
	// A schema's id is its position in this list plus one.
	private List<String> imvSchemas = new ArrayList<String>();
	// The schema ids of each subject's versions 1, 2...
	private Map<String, List<Integer>> imvSubjects = new TreeMap<String, List<Integer>>();

	public SchemaRegistryServer(int prmPort) throws IOException {
		imvServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), prmPort), 0);
		imvServer.createContext("/", this::handle);
		imvServer.start();
	}

	public int getPort() {
		return imvServer.getAddress().getPort();
	}

	public void stop() {
		imvServer.stop(0);
	}

	@SuppressWarnings("unchecked")
	private synchronized void handle(HttpExchange prmExchange) throws IOException {
		String[] lclPath = prmExchange.getRequestURI().getPath().split("/");
		int lclCode = 200;
		Object lclAnswer;
		try {
			if (lclPath[1].equals("schemas") && lclPath[2].equals("ids") && lclPath.length == 4) {
				JSONObject lclSchema = new JSONObject();
				lclSchema.put("schema", imvSchemas.get(Integer.parseInt(lclPath[3]) - 1));
				lclAnswer = lclSchema;
			}
			else if (lclPath.length == 2 && lclPath[1].equals("subjects")) {
				JSONArray lclNames = new JSONArray();
				lclNames.addAll(imvSubjects.keySet());
				lclAnswer = lclNames;
			}
			else if (lclPath[1].equals("subjects") && lclPath[3].equals("versions") && prmExchange.getRequestMethod().equals("POST")) {
				String lclSchema = (String) ((JSONObject) new JSONParser().parse(new InputStreamReader(prmExchange.getRequestBody(), StandardCharsets.UTF_8))).get("schema");
				// The schema text is stored as given, without parsing or any compatibility check,
				// unlike the real Schema Registry, which rejects an invalid schema with 422 and a
				// schema that breaks the subject's compatibility level with 409.
				if (!imvSchemas.contains(lclSchema)) {
					imvSchemas.add(lclSchema);
				}
				Integer lclId = imvSchemas.indexOf(lclSchema) + 1;
				List<Integer> lclVersions = imvSubjects.computeIfAbsent(lclPath[2], prmSubject -> new ArrayList<Integer>());
				if (!lclVersions.contains(lclId)) {
					lclVersions.add(lclId);
				}
				JSONObject lclResult = new JSONObject();
				lclResult.put("id", lclId);
				lclAnswer = lclResult;
			}
			else if (lclPath[1].equals("subjects") && lclPath[3].equals("versions") && lclPath.length == 4) {
				JSONArray lclNumbers = new JSONArray();
				for (int i = 1; i <= imvSubjects.get(lclPath[2]).size(); i++) {
					lclNumbers.add(i);
				}
				lclAnswer = lclNumbers;
			}
			else if (lclPath[1].equals("subjects") && lclPath[3].equals("versions") && lclPath.length <= 6) {
				// A version must be a number in this stub, so "latest" fails to parse and gives
				// 404, unlike the real Schema Registry, which takes "latest" for a subject's
				// newest version.
				int lclVersion = Integer.parseInt(lclPath[4]);
				int lclId = imvSubjects.get(lclPath[2]).get(lclVersion - 1);
				if (lclPath.length == 6 && lclPath[5].equals("schema")) {
					lclAnswer = imvSchemas.get(lclId - 1);
				}
				else {
					JSONObject lclResult = new JSONObject();
					lclResult.put("subject", lclPath[2]);
					lclResult.put("version", lclVersion);
					lclResult.put("id", lclId);
					lclResult.put("schema", imvSchemas.get(lclId - 1));
					lclAnswer = lclResult;
				}
			}
			else {
				// Delete, config and compatibility requests have no branch in this stub and fall
				// through to 404, whereas the real Schema Registry serves them.
				throw new IllegalArgumentException();
			}
		}
		catch (Exception lclEx) {
			lclCode = 404;
			JSONObject lclError = new JSONObject();
			// Every failure here gets error code 40403 with status 404, including an unknown
			// subject, an unknown version and a malformed body, unlike the real Schema Registry,
			// which answers 40401 for an unknown subject and 40402 for an unknown version.
			lclError.put("error_code", 40403);
			lclError.put("message", "Not found: " + prmExchange.getRequestURI().getPath());
			lclAnswer = lclError;
		}
		byte[] lclBody = lclAnswer.toString().getBytes(StandardCharsets.UTF_8);
		prmExchange.getResponseHeaders().set("Content-Type", "application/vnd.schemaregistry.v1+json");
		prmExchange.sendResponseHeaders(lclCode, lclBody.length);
		try (OutputStream lclOut = prmExchange.getResponseBody()) {
			lclOut.write(lclBody);
		}
	}

	public static void main(String[] args) throws IOException {
		SchemaRegistryServer lclServer = new SchemaRegistryServer(Integer.parseInt(args[0]));
		System.out.println("Schema Registry listening on http://127.0.0.1:" + lclServer.getPort());
	}
}
