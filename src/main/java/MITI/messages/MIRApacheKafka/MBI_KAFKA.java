package MITI.messages.MIRApacheKafka;

import MITI.messages.MIRModelBridge.MBCM;
import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.ParameterizedTextLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

/**
 * Collection of all user-visible texts for the Kafka import: bridge description, parameter
 * definitions with their defaults, and log messages. Every instance shares the static ALL_LITERALS
 * list, and the static block at the end fills it once when the class is initialized.
 */
public class MBI_KAFKA extends TextLiteralsCollection
{
	/**
	 * Shared by all instances and filled only by the static block; getPrefix and
	 * listAllTextLiterals are the instance-side view of these statics.
	 */
	private final static ArrayList<TextLiteral>                     ALL_LITERALS              = new ArrayList<TextLiteral>();

	/**
	 * Also prepended by MessageInstance_String.getGlobalCode, so global codes start with the
	 * collection prefix.
	 */
	private final static String                                   PREFIX                    = "MBI_KAFKA";

	/**
	 * Static access to the prefix for callers that have no instance of this collection.
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * <p> return prefix for this collection of literals.</p>
	 */
	@Override
	public String getPrefix()
	{
		return PREFIX;
	}

	/**
	* To access all the Text Literals in this collection object (used for loading of localized version)
	*/

	@Override
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Identifier of the document these literals belong to.
	 */
	protected String getDocumentId()
	{
	      // Names the document these literals belong to; the value differs from PREFIX.
	      return "MIRApacheKafkaImport";
	}
		
	/**
	 * Literal with no placeholders: toString fills it with an empty parameter array, so a text
	 * holding "{0}" would have nothing to substitute.
	 */
	public static class TextInstance extends ParameterizedTextLiteral
	{
		public TextInstance(String id, String code, String text, TextLiteralParameter[] parameters)
		{
			super(id, code, text, parameters);
		}
		public final String toString()
		{
			return createParameterizedText(new String[0]);
		}
	};

	/**
	 * The null parameter list matches toString's empty argument array; putting a "{n}" placeholder
	 * into this text would need a parameter definition as well.
	 */
	public final static TextInstance BRIDGE_SPEC_APACHEKAFKA_IMPORT_DESCRIPTION = new TextInstance(
		"ApacheKafkaImportDescription",
		"BRIDGE_SPEC_APACHEKAFKA_IMPORT_DESCRIPTION",
		" IMPORTING FROM KAFKA\n\n" + 
		"Loads metadata from all or specified Kafka topics. Each topic is assumed to have messages of the same type.\n"+
		" The bridge samples multiple latest messages to figure our their common structure. \n"     + 
		"  This bridge supports the following message formats:\n"                                  + 
		" - Delimited File (CSV)\n"                                                                   + 
		" - Open Office Excel (XSLX)\n"                                                               + 
		" - COBOL Copybook\n"                                                                         + 
		" - JSON (JavaScript Object Notation)\n"                                                      + 
		" - Apache Avro\n"                                                                            + 
		" - Apache Parquet\n"                                                                         + 
		" - Apache ORC\n"                                                                             + 
		" - W3C XML\n"                                                                                + 
		" \n"                                                                                         + 
		" as well as the compressed versions of the above formats:\n"                                 + 
		" - ZIP (as a compression format, not as archive format)\n"                                   + 
		" - BZIP\n"                                                                                   + 
		" - GZIP\n"                                                                                   + 
		" - LZ4\n"                                                                                    + 
		" - Snappy (as standard Snappy format, not as Hadoop native Snappy format)\n"                 + 
		" \n"                                                                                         +
		"Known issue: When you run both Kafka cluster (server) version 1.1.x and the bridge (client) on Windows systems "
		+ "the import could fail with a timeout error. The Kafka version 2.0.x resolved the issue.\n\n"
		+ "When you are connectin to Kafka using PLAIN authentication you need to specify 'JAAS configuration path' "
		+ "and leave empty 'Kafka brokers principal name' parameter.\n"
		+ " When you are connectin to Kafka using the KERBEROS authentication you should specify specify values of both parameters.\n"
		+ " When you are connectin to Kafka without authentication you need leave both of these parameters empty.\n\n"
		+ "Please refer to the individual parameter's documentation for more details.\n",
		null
	);

	/**
		Text Literal representing the default value for parameter 'Bootstrap servers'
	*/


	public final static TextInstance TXT_BOOTSTRAP_SERVERS_DEFAULT = new TextInstance(
		"TXT_BOOTSTRAP_SERVERS_DEFAULT",
		"TXT_BOOTSTRAP_SERVERS_DEFAULT",
		"localhost:9092",
		null
	);
	/**
		Parameter 'Bootstrap servers' to specify the List of host:port pairs to use for establishing the initial connection to the Kafka cluster, and finding available servers and topics.
For example, 'host1:port1, host2:port2'. 
The list does not need to include all available servers but should have at least one. 
You may want to include more than one server in case any of them are down.
	*/

	public final static BridgeOptionLiteral PRM_BOOTSTRAP_SERVERS = new BridgeOptionLiteral(
		"PRM_BOOTSTRAP_SERVERS",
		"PRM_BOOTSTRAP_SERVERS",
		"Bootstrap servers",
		"Bootstrap servers",
		"String",
		"List of host:port pairs to use for establishing the initial connection to the Kafka cluster, and finding available servers and topics.\n"+
		"For example, 'host1:port1, host2:port2'. \n"+
		"The list does not need to include all available servers but should have at least one. \n"+
		"You may want to include more than one server in case any of them are down.",
		null,
		TXT_BOOTSTRAP_SERVERS_DEFAULT
	);
	/**
		Text Literal representing the default value for parameter 'Schema registry URL'
	*/


	public final static TextInstance TXT_SCHEMA_REGISTRY_URL_DEFAULT = new TextInstance(
		"TXT_SCHEMA_REGISTRY_URL_DEFAULT",
		"TXT_SCHEMA_REGISTRY_URL_DEFAULT",
		"localhost:8081",
		null
	);
	/**
		Parameter 'Schema registry URL' Comma-separated list of URLs for Schema Registry instances that can be used to register or look up schemas.
As described in: https://docs.confluent.io/current/schema-registry/connect.html#configuration-options.
The protocol shuld be specified in the URL
	*/

	public final static BridgeOptionLiteral PRM_SCHEMA_REGISTRY_URL = new BridgeOptionLiteral(
		"PRM_SCHEMA_REGISTRY_URL",
		"PRM_SCHEMA_REGISTRY_URL",
		"Schema registry URL",
		"Schema registry URL",
		"String",
		"Comma-separated list of URLs for Schema Registry instances that can be used to register or look up schemas.\n"+
		"As described in: https://docs.confluent.io/current/schema-registry/connect.html#configuration-options.\n"+
		"The protocol shuld be specified in the URL",
		null,
		null
	);
	/**
		Text Literal representing the default value for parameter 'Driver version'
	*/


	public final static TextInstance TXT_DRIVER_DEFAULT = new TextInstance(
		"TXT_DRIVER_DEFAULT",
		"TXT_DRIVER_DEFAULT",
		"1.1.0",
		null
	);
	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (2.2.0 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_2_2_0 = new TextLiteral("2.2.0", "ENM_DRIVER_VER_2_2_0", "2.2.0");
	/**
	 * The _ENM_ constants are positions in the ENM_DRIVER_VER array below and must stay in step
	 * with it: 2.2.0 is at index 0 and 1.1.0 at index 6. Adding a version means inserting it in
	 * the array and renumbering every index after it.
	 */
	public final static int _ENM_DRIVER_VER_2_2_0 = 0;

	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (2.1.1 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_2_1_1 = new TextLiteral("2.1.1", "ENM_DRIVER_VER_2_1_1", "2.1.1");
	public final static int _ENM_DRIVER_VER_2_1_1 = 1;

	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (2.1.0 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_2_1_0 = new TextLiteral("2.1.0", "ENM_DRIVER_VER_2_1_0", "2.1.0");
	public final static int _ENM_DRIVER_VER_2_1_0 = 2;

	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (2.0.1 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_2_0_1 = new TextLiteral("2.0.1", "ENM_DRIVER_VER_2_0_1", "2.0.1");
	public final static int _ENM_DRIVER_VER_2_0_1 = 3;

	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (2.0.0 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_2_0_0 = new TextLiteral("2.0.0", "ENM_DRIVER_VER_2_0_0", "2.0.0");
	public final static int _ENM_DRIVER_VER_2_0_0 = 4;

	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (1.1.1 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_1_1_1 = new TextLiteral("1.1.1", "ENM_DRIVER_VER_1_1_1", "1.1.1");
	public final static int _ENM_DRIVER_VER_1_1_1 = 5;

	/**
		Text Literal representing the list value of the Enumeration type parameter: Driver version (1.1.0 -The version is used to load the necessary version-specific libraries.)
	*/

	public final static TextLiteral ENM_DRIVER_VER_1_1_0 = new TextLiteral("1.1.0", "ENM_DRIVER_VER_1_1_0", "1.1.0");
	public final static int _ENM_DRIVER_VER_1_1_0 = 6;

	/**
	 * Array order sets the index each _ENM_DRIVER_VER_ constant names; reordering it without
	 * renumbering those constants makes them point at other versions.
	 */
	public final static BridgeOptionEnumerationLiteral ENM_DRIVER_VER = new BridgeOptionEnumerationLiteral(
		"ENM_DRIVER_VER",
		"ENM_DRIVER_VER",
		"",
		new TextLiteral [] {
			ENM_DRIVER_VER_2_2_0,ENM_DRIVER_VER_2_1_1,ENM_DRIVER_VER_2_1_0,ENM_DRIVER_VER_2_0_1,ENM_DRIVER_VER_2_0_0,ENM_DRIVER_VER_1_1_1,ENM_DRIVER_VER_1_1_0		}
	);
	/**
		Parameter 'Driver version' Choose driver version according to Kafka API :
The version is used to load the necessary version-specific libraries.
	*/

	public final static BridgeOptionLiteral PRM_DRIVER_VER = new BridgeOptionLiteral(
		"PRM_DRIVER_VER",
		"PRM_DRIVER_VER",
		"Driver version",
		"Driver version",
		"Enumerated",
		"Choose driver version according to Kafka API :\n"+
		"The version is used to load the necessary version-specific libraries.",
		ENM_DRIVER_VER,
		TXT_DRIVER_DEFAULT
	);
	/**
		Parameter 'Use SSL protocol to connect' Set this parameter to True when the Kafka consumer uses TLS/SSL to encrypt Kafka's network traffic.

Kafka uses SSL to encrypt connections between the server and clients
	*/

	public final static BridgeOptionLiteral PRM_USE_SSL = new BridgeOptionLiteral(
		"BP_USE_SSL",
		"PRM_USE_SSL",
		"Use SSL protocol to connect",
		"Use SSL protocol to connect",
		"Boolean",
		"Set this parameter to True when the Kafka consumer uses TLS/SSL to encrypt Kafka's network traffic.\n"+
		"\n"+
		"Kafka uses SSL to encrypt connections between the server and clients\n"+
		"\n",
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_FALSE
	);
	/**
		Parameter 'Truststore file' The location of the trust store file.
 If it is empty the bridge would try to locate it in 'java.home'\lib\security\{'jssecacerts'|'cacerts'}

	*/

	public final static BridgeOptionLiteral PRM_TRUSTSTORE_PATH = new BridgeOptionLiteral(
		"PRM_TRUSTSTORE_PATH",
		"PRM_TRUSTSTORE_PATH",
		"Truststore file",
		"Truststore file",
		"File",
		"The location of the trust store file.\n"+
		" If it is empty the bridge would try to locate it in 'java.home'\\lib\\security\\{'jssecacerts'|'cacerts'}\n",
		null,
		null
	);
	/**
		Text Literal representing the default value for parameter 'Password of the truststore'
	*/


	public final static TextInstance TXT_TRUSTSTORE_PASSWORD_DEFAULT = new TextInstance(
		"TXT_TRUSTSTORE_PASSWORD_DEFAULT",
		"TXT_TRUSTSTORE_PASSWORD_DEFAULT",
		"",
		null
	);
	/**
		Parameter 'Password of the truststore' Password of the truststore.
	*/

	public final static BridgeOptionLiteral PRM_TRUSTSTORE_PASSWORD = new BridgeOptionLiteral(
		"PRM_TRUSTSTORE_PASSWORD",
		"PRM_TRUSTSTORE_PASSWORD",
		"Password of the truststore",
		"Password of the truststore",
		"Password",
		"Password of the truststore.",
		null,
		TXT_TRUSTSTORE_PASSWORD_DEFAULT
	);
	/**
		Text Literal representing the default value for parameter 'JAAS configuration path'
	*/


	public final static TextInstance TXT_JASS_CONFIG_DEFAULT = new TextInstance(
		"TXT_JASS_CONFIG_DEFAULT",
		"TXT_JASS_CONFIG_DEFAULT",
		"",
		null
	);
	/**
		Parameter 'JAAS configuration path' Enter the path, or browse to the JAAS configuration file to be used by the bridge to authenticate as a client to Kafka. This JAAS file describes how the clients, can connect to the Kafka broker nodes, using either the kinit mode or the keytab mode.  It must be stored in the machine where these bridge are executed. You need to create it by  following the explanation in Configuring Kafka client depending on the security strategy of your organization.
This value going to JVM -Djava.security.auth.login.config=value
	*/

	public final static BridgeOptionLiteral PRM_JASS_CONFIG = new BridgeOptionLiteral(
		"PRM_JASS_CONFIG",
		"PRM_JASS_CONFIG",
		"JAAS configuration path",
		"JAAS configuration path",
		"File",
		"Enter the path, or browse to the JAAS configuration file to be used by the bridge to authenticate as a client to Kafka. This JAAS file describes how the clients, can connect to the Kafka broker nodes, using either the kinit mode or the keytab mode.  It must be stored in the machine where these bridge are executed. Examplesoft does not provide this JAAS file. You need to create it by  following the explanation in Configuring Kafka client depending on the security strategy of your organization.\n"+
		"This value going to JVM -Djava.security.auth.login.config=value",
		null,
		TXT_JASS_CONFIG_DEFAULT
	);
	/**
		Text Literal representing the default value for parameter 'Kafka brokers principal name'
	*/


	public final static TextInstance TXT_KAFKA_PRINC_NAME = new TextInstance(
		"TXT_KAFKA_PRINC_NAME",
		"TXT_KAFKA_PRINC_NAME",
		"",
		null
	);
	/**
		Parameter 'Kafka brokers principal name' Enter the primary part of the Kerberos principal you defined for the brokers when you were creating the broker cluster.  For example, in this principal kafka/kafka1.hostname.com@EXAMPLE.COM, the primary part to be used to fill in this field is kafka.
This value is going to Kafka property: sasl.kerberos.service.name=value
	*/

	public final static BridgeOptionLiteral PRM_KAFKA_PRINC_NAME = new BridgeOptionLiteral(
		"PRM_KAFKA_PRINC_NAME",
		"PRM_KAFKA_PRINC_NAME",
		"Kafka brokers principal name",
		"Kafka brokers principal name",
		"String",
		"Enter the primary part of the Kerberos principal you defined for the brokers when you were creating the broker cluster.  For example, in this principal kafka/kafka1.hostname.com@EXAMPLE.COM, the primary part to be used to fill in this field is kafka.\n"+
		"This value is going to Kafka property: sasl.kerberos.service.name=value",
		null,
		TXT_KAFKA_PRINC_NAME
	);
	/**
		Text Literal representing the default value for parameter 'kinit command path'
	*/


	public final static TextInstance TXT_KINIT_PATH = new TextInstance(
		"TXT_KINIT_PATH",
		"TXT_KINIT_PATH",
		"",
		null
	);
	/**
		Parameter 'kinit command path' Kerberos uses a default path to its kinit executable. If you have changed this path, select this check box and enter the custom  access path. If you leave this check box clear, the default path is used.
This value is going to Kafka property: sasl.kerberos.kinit.cmd=value
	*/

	public final static BridgeOptionLiteral PRM_KINIT_PATH = new BridgeOptionLiteral(
		"PRM_KINIT_PATH",
		"PRM_KINIT_PATH",
		"kinit command path",
		"kinit command path",
		"String",
		"Kerberos uses a default path to its kinit executable. If you have changed this path, select this check box and enter the custom  access path. If you leave this check box clear, the default path is used.\n"+
		"This value is going to Kafka property: sasl.kerberos.kinit.cmd=value",
		null,
		TXT_KINIT_PATH
	);
	/**
		Text Literal representing the default value for parameter 'Kerberos configuration path'
	*/


	public final static TextInstance TXT_KERBEROS_CONFIG = new TextInstance(
		"TXT_KERBEROS_CONFIG",
		"TXT_KERBEROS_CONFIG",
		"",
		null
	);
	/**
		Parameter 'Kerberos configuration path' Kerberos uses a default path to its configuration file, the krb5.conf file (or krb5.ini in Windows) for Kerberos 5 for example.  If you leave this parameter clear, a given strategy is applied by Kerberos to attempt to find the configuration information it requires.  For details about this strategy, see the Locating the krb5.conf Configuration File section in Kerberos requirements.
 This value is going to JVM -Djava.security.krb5.conf=value
	*/

	public final static BridgeOptionLiteral PRM_KERBEROS_CONFIG = new BridgeOptionLiteral(
		"PRM_KERBEROS_CONFIG",
		"PRM_KERBEROS_CONFIG",
		"Kerberos configuration path",
		"Kerberos configuration path",
		"File",
		"Kerberos uses a default path to its configuration file, the krb5.conf file (or krb5.ini in Windows) for Kerberos 5 for example.  If you leave this parameter clear, a given strategy is applied by Kerberos to attempt to find the configuration information it requires.  For details about this strategy, see the Locating the krb5.conf Configuration File section in Kerberos requirements.\n"+
		" This value is going to JVM -Djava.security.krb5.conf=value",
		null,
		TXT_KERBEROS_CONFIG
	);
	/**
		Text Literal representing the default value for parameter 'Topics'
	*/


	public final static TextInstance TXT_TOPICS_PATTERN_DEFAULT = new TextInstance(
		"TXT_TOPICS_PATTERN_DEFAULT",
		"TXT_TOPICS_PATTERN_DEFAULT",
		"",
		null
	);
	/**
		Parameter 'Topics' List of topic names, like 'topic1, topic2'. 
 An empty list means that all available topics. 
You can specify topic names as a wieldcard pattern: 'topic?' , '*topic*' or 'topic_?,*topic*'.
	*/

	public final static BridgeOptionLiteral PRM_TOPICS_PATTERN = new BridgeOptionLiteral(
		"PRM_TOPICS_PATTERN",
		"PRM_TOPICS_PATTERN",
		"Topics",
		"Topics",
		"Repository_Subset",
		"List of topic names, like 'topic1, topic2'. \n"+
		" An empty list means that all available topics. \n"+
		"You can specify topic names as a wieldcard pattern: 'topic?' , '*topic*' or 'topic_?,*topic*'.",
		null,
		TXT_TOPICS_PATTERN_DEFAULT
	);
	/**
		Text Literal representing the default value for parameter 'Number of sample messages'
	*/


	public final static TextInstance TXT_NUMBER_OF_MSSGS_DEFAULT = new TextInstance(
		"TXT_NUMBER_OF_MSSGS_DEFAULT",
		"TXT_NUMBER_OF_MSSGS_DEFAULT",
		"1000",
		null
	);
	/**
		Parameter 'Number of sample messages' The maximum number of messages to sample from topics. These messages are used to identify topic format details, like field names and data types.
Bridge tries to get the end of the topic queue by KafkaConsumer.seekToEnd(). Then we do step back from the max offset. When empty, the number of sample messages is assumed to be 1000.
	*/

	public final static BridgeOptionLiteral PRM_NUMBER_OF_MSSGS = new BridgeOptionLiteral(
		"PRM_NUMBER_OF_MSSGS",
		"PRM_NUMBER_OF_MSSGS",
		"Number of sample messages",
		"Number of sample messages",
		"String",
		"The maximum number of messages to sample from topics. These messages are used to identify topic format details, like field names and data types.\n"+
		"Bridge tries to get the end of the topic queue by KafkaConsumer.seekToEnd(). Then we do step back from the max offset. When empty, the number of sample messages is assumed to be 1000.",
		null,
		TXT_NUMBER_OF_MSSGS_DEFAULT
	);
	/**
		Text Literal representing the default value for parameter 'Miscellaneous'
	*/


	public final static TextInstance TXT_MISCELLANEOUS_DEFAULT = new TextInstance(
		"TXT_MISCELLANEOUS_DEFAULT",
		"TXT_MISCELLANEOUS_DEFAULT",
		"",
		null
	);
	/**
		Parameter 'Miscellaneous' Specify miscellaneous options.
	*/

	public final static BridgeOptionLiteral PRM_MISCELLANEOUS = new BridgeOptionLiteral(
		"BP_MISCELLANEOUS",
		"PRM_MISCELLANEOUS",
		"Miscellaneous",
		"Miscellaneous",
		"String",
		"Specify miscellaneous options.",
		null,
		TXT_MISCELLANEOUS_DEFAULT
	);
	/**
	Text Literal representing a message that can be logged by the Bridge. It takes 1 parameters as input: 0 = String
	**/
	public static class MessageInstance_String extends MessageLiteral
	{
		/**
		 * A message taking exactly one String argument, placed at "{0}"; the type string, such as
		 * "DEBUG" or "ERROR", sets the level that getLevel later returns.
		 */
		public MessageInstance_String(String id, String code, String text, TextLiteralParameter[] parameters, String type, PossibleCause []possibleCauses)
		{
			super(id, code, text, parameters, type, possibleCauses);
		}
		/**
		 * Puts the collection prefix in front of the inherited code so codes stay distinct across
		 * collections; for example, id "50" becomes "MBI_KAFKA_" followed by the inherited code.
		 */
		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}
		public final String toString(String p0)
		{
			return createParameterizedText(new String[] {p0});
		}
		/**
		 * Builds the event without logging it. The raw argument is stored next to the formatted
		 * text so consumers can use either.
		 */
		public final LogEvent generateLogEvent(Throwable e, String p0)
		{
			// params and the array passed to createParameterizedText hold the same single value
			// p0.
			String[] params = {p0};
			String msg = createParameterizedText(new String[] {p0});
			LogEvent logEvent = new LogEvent(msg, getLevel(), getGlobalCode(), null);
			logEvent.setParameters(params);
			// A null Throwable is allowed and simply leaves the event without a stack trace.
			if (e != null)
			{
				logEvent.setStackTrace(e);
			}
			return logEvent;
		}
		public final void log(MIRLogger logger, Throwable e, String p0)
		{
			LogEvent logEvent = generateLogEvent(e, p0);
			logger.log(logEvent);
		}
		/**
		 * Every log overload comes down to log(logger, e, p0); with no logger given,
		 * MIRLogger.getLogger() is used, and with no Throwable given, null is passed.
		 */
		public final void log(String p0)
		{
			log(MIRLogger.getLogger(), null, p0);
		}
		public final void log(MIRLogger logger, String p0)
		{
			log(logger, null, p0);
		}
		public final void log(Throwable e, String p0)
		{
			log(MIRLogger.getLogger(), e, p0);
		}
		public final String getMessage(String p0)
		{
			// Same text as toString(p0) with the global code in brackets, for example
			// "[MBI_KAFKA_...] No matching topics: 'x'...".
			return "[" + getGlobalCode() + "] " + createParameterizedText(new String[] {p0});
		}
	}

	/**
	 * MSG_DBG, MSG_ERR, MSG_STATUS and MSG_WARNING are pass-through messages: the whole text is
	 * the caller's argument, and only the level differs. Their ids, 10 through 60 in steps of 10,
	 * must stay unique within this collection.
	 */
	public final static MessageInstance_String MSG_DBG = new MessageInstance_String(
		"10",
		"MSG_DBG",
		"{0}",
		new TextLiteralParameter[] {new TextLiteralParameter("0","String","")},
		"DEBUG",
		null
		);
	public final static MessageInstance_String MSG_ERR = new MessageInstance_String(
		"20",
		"MSG_ERR",
		"{0}",
		new TextLiteralParameter[] {new TextLiteralParameter("0","String","")},
		"ERROR",
		null
		);
	public final static MessageInstance_String MSG_STATUS = new MessageInstance_String(
		"30",
		"MSG_STATUS",
		"{0}",
		new TextLiteralParameter[] {new TextLiteralParameter("0","String","")},
		"STATUS",
		null
		);
	public final static MessageInstance_String MSG_WARNING = new MessageInstance_String(
		"40",
		"MSG_WARNING",
		"{0}",
		new TextLiteralParameter[] {new TextLiteralParameter("0","String","")},
		"WARNING",
		null
		);
	/**
	 * The argument is shown inside quotes as the topic pattern that matched nothing.
	 */
	public final static MessageInstance_String MSG_NO_TOPICS = new MessageInstance_String(
		"50",
		"MSG_NO_TOPICS",
		"No matching topics: '{0}'. Make sure there are topics that match the specified pattern.",
		new TextLiteralParameter[] {new TextLiteralParameter("0","String","")},
		"WARNING",
		null
		);
	/**
	 * The argument is the topic name; the text points the user to the 'Schema registry URL'
	 * parameter, whose default is null.
	 */
	public final static MessageInstance_String MSG_NO_SCHEMA_REGISTRY_URL = new MessageInstance_String(
		"60",
		"MSG_NO_SCHEMA_REGISTRY_URL",
		"The topic '{0}' contains messages which refers to schema registry. In order to process them properly you should specify 'Schema registry URL' parameter.",
		new TextLiteralParameter[] {new TextLiteralParameter("0","String","")},
		"WARNING",
		null
		);

	// registers every literal, then loads the localized texts for them
	static
	{
		// Every literal declared above must be added here, or it is left out of
		// listAllTextLiterals() and gets no localized text. The order follows the declaration
		// order.
		ALL_LITERALS.add(BRIDGE_SPEC_APACHEKAFKA_IMPORT_DESCRIPTION);
		// TXT_ defaults are added before the parameter that refers to them, in the same pairing as
		// their declarations.
		ALL_LITERALS.add(TXT_BOOTSTRAP_SERVERS_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_BOOTSTRAP_SERVERS);
		ALL_LITERALS.add(TXT_SCHEMA_REGISTRY_URL_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_SCHEMA_REGISTRY_URL);
		ALL_LITERALS.add(TXT_DRIVER_DEFAULT);
		// Each enumeration value is added separately before ENM_DRIVER_VER itself, so both the
		// list and each of its entries reach the localization step.
		ALL_LITERALS.add(ENM_DRIVER_VER_2_2_0);
		ALL_LITERALS.add(ENM_DRIVER_VER_2_1_1);
		ALL_LITERALS.add(ENM_DRIVER_VER_2_1_0);
		ALL_LITERALS.add(ENM_DRIVER_VER_2_0_1);
		ALL_LITERALS.add(ENM_DRIVER_VER_2_0_0);
		ALL_LITERALS.add(ENM_DRIVER_VER_1_1_1);
		ALL_LITERALS.add(ENM_DRIVER_VER_1_1_0);
		((ArrayList) ALL_LITERALS).add(ENM_DRIVER_VER);
		((ArrayList) ALL_LITERALS).add(PRM_DRIVER_VER);
		((ArrayList) ALL_LITERALS).add(PRM_USE_SSL);
		((ArrayList) ALL_LITERALS).add(PRM_TRUSTSTORE_PATH);
		ALL_LITERALS.add(TXT_TRUSTSTORE_PASSWORD_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_TRUSTSTORE_PASSWORD);
		ALL_LITERALS.add(TXT_JASS_CONFIG_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_JASS_CONFIG);
		ALL_LITERALS.add(TXT_KAFKA_PRINC_NAME);
		((ArrayList) ALL_LITERALS).add(PRM_KAFKA_PRINC_NAME);
		ALL_LITERALS.add(TXT_KINIT_PATH);
		((ArrayList) ALL_LITERALS).add(PRM_KINIT_PATH);
		ALL_LITERALS.add(TXT_KERBEROS_CONFIG);
		((ArrayList) ALL_LITERALS).add(PRM_KERBEROS_CONFIG);
		ALL_LITERALS.add(TXT_TOPICS_PATTERN_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_TOPICS_PATTERN);
		ALL_LITERALS.add(TXT_NUMBER_OF_MSSGS_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_NUMBER_OF_MSSGS);
		ALL_LITERALS.add(TXT_MISCELLANEOUS_DEFAULT);
		((ArrayList) ALL_LITERALS).add(PRM_MISCELLANEOUS);
		((ArrayList) ALL_LITERALS).add(MSG_DBG);
		((ArrayList) ALL_LITERALS).add(MSG_ERR);
		((ArrayList) ALL_LITERALS).add(MSG_STATUS);
		((ArrayList) ALL_LITERALS).add(MSG_WARNING);
		((ArrayList) ALL_LITERALS).add(MSG_NO_TOPICS);
		((ArrayList) ALL_LITERALS).add(MSG_NO_SCHEMA_REGISTRY_URL);
		// Runs last in the static block, after every literal is in ALL_LITERALS, because loading
		// localizations works from listAllTextLiterals(); a literal added after this call would
		// keep only the English text given here.
		new MBI_KAFKA().loadLocalizations();
	}
}
