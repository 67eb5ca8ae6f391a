package MITI.bridges.file.ApacheKafka;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.maven.MavenRepository;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Type              : Import Bridge Interface<br>
 * <p>
 * Title             : Kafka Import Bridge<br>
 * Description       : <i>MITI</i> Bridge for Apache Kafka.<br>
 * </p>
 */

public class KafkaImportBridgeInterface extends ImportBridgeInterface
{
    /**
     * Gets the bridge class name.
     * 
     * @return The bridge class name.
     */
    protected String getBridgeClassName()
    {
        // This name must match the bridge class that the import flow loads.
        return "MITI.bridges.file.ApacheKafka.KafkaImportBridge";
    }
    
    /**
     * Maven dependencies. An empty version means the driver version chosen by the user.
     */
    private static final ArtifactId[] smcMavenDepEntries = new ArtifactId[]
    {
        new ArtifactId("org.apache.kafka", "kafka_2.12", ""),
        new ArtifactId("org.apache.kafka", "kafka-clients", ""),
        new ArtifactId("org.apache.kafka", "kafka-streams", ""),
        new ArtifactId("org.apache.avro", "avro", "1.8.1"),
    };

    /**
     * Add common parameters to the list of parameters for a driver instance.
     *
     * @param params  Instance of Parameters.
     */
    protected void addCommonParameters(Parameters params)
    {
        // The second argument marks the parameter as required. Only the driver version, bootstrap
        // servers and SSL flag are required.
        params.addParameter(MBI_KAFKA.PRM_DRIVER_VER, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_TOPICS_PATTERN, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_NUMBER_OF_MSSGS, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_USE_SSL, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_JASS_CONFIG, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KINIT_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KERBEROS_CONFIG, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
    }

    /**
     * Run the bridge.
     * 
     * @param bridgeId           String name for bridge to access specification file
     * @param dir                <i>MITI</i> home
     * @param options            <i>MITI</i> the command line or properties options
     * @param bridgeEnvironment  the bridge environment
     * @param logger             the logger
     * @return true if successful
     * @throws MIRException if fails
     */
    @Override
    public boolean run(String bridgeId, File dir, MimbOptions options,
                          BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
        // Determining JVM parameters.
        String lclJassConfig = options.getOption(MBI_KAFKA.PRM_JASS_CONFIG.getParameterId()).getValue();
        String lclKerberosConfig = options.getOption(MBI_KAFKA.PRM_KERBEROS_CONFIG.getParameterId()).getValue();

        // Each flag is added only when its option is non-empty, so an empty JAAS or Kerberos
        // setting adds nothing. Both options are read with getValue() and never null-checked, so a
        // missing value throws here.
        String lclKrbJvmPrms =
                  (!lclJassConfig.isEmpty() ?
                          " -Djava.security.auth.login.config=" + lclJassConfig + " " :
                          "") +
                  (!lclKerberosConfig.isEmpty() ?
                        " -Djava.security.krb5.conf=" + lclKerberosConfig + " " :
                        "" );
        
        // Appending the JVM parameters to the miscellaneous option with the -j switch.
        options.getOption(MBI_KAFKA.PRM_MISCELLANEOUS.getParameterId()).setValue(
            options.getOption(MBI_KAFKA.PRM_MISCELLANEOUS.getParameterId()).getValue() + (
                    !lclKrbJvmPrms.isEmpty() ?
                           " -j " + lclKrbJvmPrms :
                           "")
            );
        
        // Launching usual import flow from ImportBridgeInterface.
        return super.run(bridgeId, dir, options, bridgeEnvironment, logger);
    }

    /**
     * This method defines the classpath required to run the bridge
     * @param prmOpt  options
     * @param prmEnv  bridge environment
     * @param prmLog  logger
     * @return the class path
     * @throws MIRException
     */
    @Override
    public ClassPath configureClassPath(MimbOptions prmOpt, BridgeEnvironment prmEnv, MIRLogger prmLog) throws MIRException
    {
        // Bridge-specific jars are appended after the base classpath from ImportBridgeInterface.
        ClassPath classPath = super.configureClassPath(prmOpt, prmEnv, prmLog);
        
        classPath.appendRelativeFilePath(prmEnv.getJavaDirectory(), "ApacheKafka.jar", prmLog, true);
        classPath.appendRelativeFilePath(prmEnv.getJavaDirectory(), "Json/json-simple-1.1.1.jar", prmLog, true);
        
        // The driver version is trimmed so stray spaces do not reach the Maven coordinates of the
        // Kafka artifacts.
        String lclVer = prmOpt.getOptionValue(MBI_KAFKA.PRM_DRIVER_VER.getParameterId(),true).trim();
        
        MavenLibrary loaderDefault = MavenLibrary.get(prmEnv.getSetup());
        for (ArtifactId lclEntry : smcMavenDepEntries)
        {
            // An empty version in the table means the user's driver version. For example, driver
            // version "2.3.0" resolves kafka-clients to 2.3.0, while avro keeps its fixed 1.8.1.
            ArtifactId lclBuffEntry = new ArtifactId(lclEntry.getGroup(), lclEntry.getName(), lclEntry.getVersion().isEmpty() ? lclVer : lclEntry.getVersion());
            classPath.appendFiles(loaderDefault.download(false, lclBuffEntry), prmLog);
        }

        // The Confluent artifacts come from their own repository loader and stay at 5.3.0 whatever
        // driver version is chosen.
        MavenLibrary loaderConfluent = MavenLibrary.get(MavenRepository.CONFLUENT, prmEnv.getSetup(), null);
        classPath.appendFiles(loaderConfluent.download(false, new ArtifactId("io.confluent", "kafka-avro-serializer", "5.3.0")), prmLog);
        classPath.appendFiles(loaderConfluent.download(false, new ArtifactId("io.confluent", "kafka-schema-registry-client", "5.3.0")), prmLog);
        classPath.appendFiles(loaderConfluent.download(false, new ArtifactId("io.confluent", "common-config", "5.3.0")), prmLog);
        classPath.appendFiles(loaderConfluent.download(false, new ArtifactId("io.confluent", "common-utils", "5.3.0")), prmLog);
        
        return classPath;
    }

    /**
     * Get the Bridge Specification.
     *
     * @param  aliasId    String name for bridge to create specification for
     * @return the Bridge Specification
     * @throws MIRException If creation of the Bridge Specification fails
     */
    public BridgeSpecification getSpecification(String aliasId) throws MIRException {
        return MIRModelBridges
                .buildSpecification(aliasId, false, MBLST.BRIDGE_SPEC_APACHEKAFKA_IMPORT,
                        MBI_KAFKA.prefix(), this.getClass());
    }

}
