/*
 * Contract for items that pair an integer code with a display label.
 */
package org.selvevel.cloud.tv.model;

public interface CodeLabel {
	public int getCode();

	public String getLabel();
}
