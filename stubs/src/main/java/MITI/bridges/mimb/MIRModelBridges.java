// Stand-in for the host platform's bridge registry: builds a bridge's specification.
package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralsCollection;

import java.lang.reflect.Method;

public class MIRModelBridges {
	/**
	 * The description is the literal coded as the name's code + "_DESCRIPTION" in the collection
	 * of that prefix; the parameters are those that a new instance of the class adds.
	 */
	public static BridgeSpecification buildSpecification(String prmAliasId, boolean prmIsExport, TextLiteral prmName, String prmPrefix, Class<?> prmClass) throws MIRException {
		TextLiteral lclDescription = TextLiteralsCollection.findLiteral(prmPrefix, prmName.getCode() + "_DESCRIPTION");
		Parameters lclParameters = new Parameters();
		try {
			Method lclAdd = ImportBridgeInterface.class.getDeclaredMethod("addCommonParameters", Parameters.class);
			lclAdd.setAccessible(true);
			lclAdd.invoke(prmClass.getDeclaredConstructor().newInstance(), lclParameters);
		}
		catch (ReflectiveOperationException lclEx) {
			throw new MIRException("Can't build the specification of " + prmClass.getName(), lclEx);
		}
		return new BridgeSpecification(prmAliasId, prmName.getText(), lclDescription != null ? lclDescription.getText() : "", lclParameters);
	}
}
