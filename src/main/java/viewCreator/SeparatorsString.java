/*
 * Joins strings with a fixed separator placed only between items.
 */
package viewCreator;

public class SeparatorsString {

	public SeparatorsString(String separator) {
		this.separator = separator;
	}

	public void add(String s) {
		// A null buffer marks the first add, so no separator leads the result, and toString gives
		// an empty string if nothing was added.
		if (buffer == null)
			buffer = new StringBuffer(s);
		else
			buffer.append(separator).append(s);
	}

	@Override
	public String toString() {
		if (buffer == null)
			return "";
		return buffer.toString();
	}

	private StringBuffer buffer;
	private String separator;
}
