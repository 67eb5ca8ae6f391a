// Stand-in for the host platform's ObjectCollector: collects the visited objects of some element types.
package MITI.sdk.util;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectCollector<T> {
	private short[] imvTypes;
	private List<T> imvObjects = new ArrayList<T>();

	public ObjectCollector(short[] prmTypes) {
		imvTypes = prmTypes;
	}

	@SuppressWarnings("unchecked")
	public void visit(MIRObject prmObject) {
		for (short lclType : imvTypes) {
			if (prmObject.getElementType() == lclType) {
				imvObjects.add((T) prmObject);
			}
		}
	}

	public List<T> getObjects() {
		return imvObjects;
	}
}
