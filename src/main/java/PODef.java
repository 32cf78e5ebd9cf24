// The definition of one program option: its keyword, its type, its default value and, for an
// option that may be asked for, the lines that prompt for it.
class PODef {
	String keyword;
	String type;
	String defaultValue;
	/**
	 * Null means the option is never asked for. POProcessor clears this after asking once.
	 */
	String[] prompt = null;

	PODef(String keyword, String type, String defaultValue) {
		this.keyword = keyword;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	PODef(String keyword, String type, String defaultValue, String[] prompt) {
		this(keyword, type, defaultValue);
		this.prompt = prompt;
	}
} // end PODef
