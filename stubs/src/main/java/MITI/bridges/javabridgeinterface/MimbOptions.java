// Stand-in for the host platform's option values: one option a parameter, filled with its default.
package MITI.bridges.javabridgeinterface;

import MITI.MIRException;

import java.util.LinkedHashMap;
import java.util.Map;

public class MimbOptions {
	public static class Option {
		private Parameter imvParameter;
		private String imvValue;

		public Option(Parameter prmParameter) {
			imvParameter = prmParameter;
			imvValue = prmParameter.getLiteral().getDefaultText();
		}

		public String getValue() {
			return imvValue;
		}

		public void setValue(String prmValue) {
			imvValue = prmValue;
		}
	}

	private Map<String, Option> imvOptions = new LinkedHashMap<String, Option>();

	public MimbOptions(Parameters prmParameters) {
		for (Parameter lclParameter : prmParameters.getParameters()) {
			imvOptions.put(lclParameter.getLiteral().getParameterId(), new Option(lclParameter));
		}
	}

	public Option getOption(String prmId) {
		return imvOptions.get(prmId);
	}

	/**
	 * The option's value, "" when there is none; a required option left empty throws.
	 */
	public String getOptionValue(String prmId, boolean prmRequired) throws MIRException {
		Option lclOption = imvOptions.get(prmId);
		String lclValue = lclOption != null && lclOption.getValue() != null ? lclOption.getValue() : "";
		if (prmRequired && lclValue.trim().isEmpty()) {
			throw new MIRException("The required parameter '" + (lclOption != null ? lclOption.imvParameter.getLiteral().getText() : prmId) + "' (" + prmId + ") is empty.");
		}
		return lclValue;
	}
}
